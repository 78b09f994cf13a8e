/*
 * Turns a loading signal into a Boolean: a loaded signal gives its value and a not-loaded one
 * gives false, so pending data reads as false. Both variants behave the same.
 */
package unnamed;

import app.data.async.Loaded;
import app.data.async.NotLoaded;
import app.data.async.Signal;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ValueFromResultExtractor extends Lambda<Boolean> implements Function1<Signal<? extends Boolean>, Boolean> {
    // selects which of the merged behaviours runs
    public final int variant;

    public ValueFromResultExtractor(int i) {
        super(1);
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Boolean invoke(Signal<? extends Boolean> signal) {
        switch (this.variant) {
            case 0:
            case 1:
                Signal<? extends Boolean> signal2 = signal;
                Intrinsics.checkParameterIsNotNull(signal2, "it");
                // The loaded value is returned as is, so the result is null when the signal holds
                // null.
                if (signal2 instanceof Loaded) {
                    return (Boolean) ((Loaded) signal2).value;
                }
                // Any Signal that is neither Loaded nor NotLoaded throws
                // NoWhenBranchMatchedException.
                if (!(signal2 instanceof NotLoaded)) {
                    throw new NoWhenBranchMatchedException();
                }
                return Boolean.FALSE;
            default:
                throw null;
        }
    }
}
