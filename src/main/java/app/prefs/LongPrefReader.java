/*
 * Reads a long preference as a two-argument Kotlin function, the loader shape SharedPrefField
 * takes.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LongPrefReader extends Lambda<Long> implements Function2<SharedPreferences, String, Long> {
    @Override
    public final Long invoke(SharedPreferences sp, String k) {
        Intrinsics.checkParameterIsNotNull(sp, "sp");
        Intrinsics.checkParameterIsNotNull(k, "k");
        // The 0 default applies only when the key is absent from the preferences.
        return sp.getLong(k, 0);
    }

    public LongPrefReader() {
        super(2);
    }

}
