/*
 * Zero-argument function object with a single shared instance, usable wherever a Function0 must
 * produce no value.
 */
package app.ui.binding.display;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Always supplies {@code null}. */
public final class NullSupplier extends Lambda implements Function0 {
    public static final NullSupplier INSTANCE = new NullSupplier();

    public NullSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
