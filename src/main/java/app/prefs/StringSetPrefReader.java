/*
 * Reads a string-set preference as a two-argument Kotlin function, for use as a SharedPrefField
 * loader.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class StringSetPrefReader extends Lambda<Set<? extends String>> implements Function2<SharedPreferences, String, Set<? extends String>> {
    @Override
    public final Set<String> invoke(SharedPreferences sp, String k) {
        Intrinsics.checkParameterIsNotNull(sp, "sp");
        Intrinsics.checkParameterIsNotNull(k, "k");
        Set<String> stringSet = sp.getStringSet(k, null);
        // An absent key yields null and then a NullPointerException. The returned set comes
        // straight from getStringSet; no copy is made here.
        if (stringSet == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return stringSet;
    }

    public StringSetPrefReader() {
        super(2);
    }

}
