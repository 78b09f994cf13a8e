/*
 * Stateless zero-argument function kept as one shared instance; invoking it has no side effects
 * and returns nothing usable.
 */
package app.ui.binding.display;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Always supplies {@code null}. */
public final class NullSupplierSecond extends Lambda implements Function0 {
    public static final NullSupplierSecond INSTANCE = new NullSupplierSecond();

    public NullSupplierSecond() {
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
