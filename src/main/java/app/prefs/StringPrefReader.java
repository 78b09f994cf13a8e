/*
 * Reads a string preference as a two-argument Kotlin function, for use as a SharedPrefField
 * loader.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StringPrefReader extends Lambda<String> implements Function2<SharedPreferences, String, String> {
    @Override
    public final String invoke(SharedPreferences sp, String k) {
        Intrinsics.checkParameterIsNotNull(sp, "sp");
        Intrinsics.checkParameterIsNotNull(k, "k");
        String string = sp.getString(k, null);
        // A missing key gives null here, which ends in a NullPointerException instead of a null
        // result. SharedPrefField.loadValue checks contains(key) before it calls its loader.
        if (string == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return string;
    }

    public StringPrefReader() {
        super(2);
    }

}
