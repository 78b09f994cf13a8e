/*
 * Reads a boolean preference as a two-argument Kotlin function, the loader shape SharedPrefField
 * takes.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BooleanPrefReader extends Lambda<Boolean> implements Function2<SharedPreferences, String, Boolean> {
    @Override
    public final Boolean invoke(SharedPreferences sp, String k) {
        Intrinsics.checkParameterIsNotNull(sp, "sp");
        Intrinsics.checkParameterIsNotNull(k, "k");
        // The false default applies only when the key is absent from the preferences.
        return sp.getBoolean(k, false);
    }

    public BooleanPrefReader() {
        // The arity passed to Lambda matches the two parameters of invoke.
        super(2);
    }

}
