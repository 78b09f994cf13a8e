/*
 * Stages a string into a SharedPreferences.Editor as a three-argument Kotlin function, for use as
 * a SharedPrefField saver. The value is stored only once the editor is applied or committed.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StringPrefWriter extends Lambda<Unit> implements Function3<SharedPreferences.Editor, String, String, Unit> {
    @Override
    public final Unit invoke(SharedPreferences.Editor editor, String k, String value) {
        Intrinsics.checkParameterIsNotNull(editor, "editor");
        Intrinsics.checkParameterIsNotNull(k, "k");
        Intrinsics.checkParameterIsNotNull(value, "value");
        // Because of the null check above, this never receives null.
        editor.putString(k, value);
        return Unit.INSTANCE;
    }

    public StringPrefWriter() {
        super(3);
    }

}
