/*
 * Stages an int into a SharedPreferences.Editor as a three-argument Kotlin function, the saver
 * shape SharedPrefField takes. Nothing is stored until the caller applies or commits the editor.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntPrefWriter extends Lambda<Unit> implements Function3<SharedPreferences.Editor, String, Integer, Unit> {
    @Override
    public final Unit invoke(SharedPreferences.Editor editor, String k, Integer value) {
        Intrinsics.checkParameterIsNotNull(editor, "editor");
        Intrinsics.checkParameterIsNotNull(k, "k");
        Intrinsics.checkParameterIsNotNull(value, "value");
        // The unboxing cast cannot meet null, because the check above already rejected a null
        // value.
        editor.putInt(k, (int)value);
        return Unit.INSTANCE;
    }

    public IntPrefWriter() {
        super(3);
    }

}
