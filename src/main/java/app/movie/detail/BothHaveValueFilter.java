/*
 * Predicate over two asynchronous decimal signals that is true only when both have finished
 * loading with a non-null value; the single shared INSTANCE holds no state.
 */
package app.movie.detail;

import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;

public final class BothHaveValueFilter extends Lambda<Boolean> implements Function2<Signal<? extends BigDecimal>, Signal<? extends BigDecimal>, Boolean> {
    public static final BothHaveValueFilter INSTANCE = new BothHaveValueFilter();

    public BothHaveValueFilter() {
        super(2);
    }

    @Override
    public Boolean invoke(Signal<? extends BigDecimal> first, Signal<? extends BigDecimal> second) {
        // Boxes the primitive result of invoke2 to fit the generic Function2 contract.
        return Boolean.valueOf(invoke2((Signal<BigDecimal>) first, (Signal<BigDecimal>) second));
    }

    public final boolean invoke2(Signal<BigDecimal> first, Signal<BigDecimal> second) {
        Intrinsics.checkNotNullParameter(first, "b");
        Intrinsics.checkNotNullParameter(second, "r");
        // A Loaded signal holding null fails just like a non-Loaded one; for example (Loaded 5,
        // Loaded null) gives false.
        return (first instanceof Loaded) && ((Loaded) first).value != null && (second instanceof Loaded) && ((Loaded) second).value != null;
    }
}
