/*
 * Predicate that accepts a string signal only when it is Loaded with text of at least one
 * character; invoke boxes the result of invoke2 for the Function1 interface.
 */
package app.movie.detail;

import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsNonEmptyStringFilter extends Lambda<Boolean> implements Function1<Signal<? extends String>, Boolean> {
    public static final IsNonEmptyStringFilter INSTANCE = new IsNonEmptyStringFilter();

    public IsNonEmptyStringFilter() {
        super(1);
    }

    public final boolean invoke2(Signal<String> signal) {
        boolean nullOrEmpty;
        Intrinsics.checkNotNullParameter(signal, "it");
        // Signals that are not Loaded are rejected before the value is read.
        if (!(signal instanceof Loaded)) {
            return false;
        }
        CharSequence charSequence = (CharSequence) ((Loaded) signal).value;
        // Null and zero-length text both count as empty; a lone space has length 1 and so passes.
        if (charSequence == null || charSequence.length() == 0) {
            nullOrEmpty = true;
        } else {
            nullOrEmpty = false;
        }
        if (!nullOrEmpty) {
            return true;
        }
        return false;
    }

    @Override
    public Boolean invoke(Signal<? extends String> signal) {
        return Boolean.valueOf(invoke2((Signal<String>) signal));
    }
}
