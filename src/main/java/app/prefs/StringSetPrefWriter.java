/*
 * Stages a string set into a SharedPreferences.Editor as a three-argument Kotlin function, for use
 * as a SharedPrefField saver. Nothing is stored until the editor is applied or committed.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class StringSetPrefWriter extends Lambda<Unit> implements Function3<SharedPreferences.Editor, String, Set<? extends String>, Unit> {
    @Override
    public final Unit invoke(SharedPreferences.Editor editor, String k, Set<? extends String> value) {
        Intrinsics.checkParameterIsNotNull(editor, "editor");
        Intrinsics.checkParameterIsNotNull(k, "k");
        Intrinsics.checkParameterIsNotNull(value, "value");
        // The raw Set cast adapts the wildcard type to the Set<String> parameter of putStringSet.
        editor.putStringSet(k, (Set) value);
        return Unit.INSTANCE;
    }

    public StringSetPrefWriter() {
        super(3);
    }

}
