/*
 * Decides row visibility for ReviewView from the combined rating signal. A signal that is not
 * Loaded, such as one still loading, counts as visible. A Loaded signal is hidden only when its
 * pair is null.
 */
package app.review.ui;

import java.math.BigDecimal;

import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NonNullFilter extends Lambda<Boolean>
        implements Function1<Signal<? extends Pair<? extends BigDecimal, ? extends Boolean>>, Boolean> {
    public static final NonNullFilter instance = new NonNullFilter();

    @Override
    public Boolean invoke(Signal<? extends Pair<? extends BigDecimal, ? extends Boolean>> signal) {
        // Any non-Loaded signal returns true here, so the row stays shown until a value is known.
        if (!(signal instanceof Loaded)) {
            return true;
        }
        if (((Loaded) signal).value != null) {
            return true;
        }
        return false;
    }

    public NonNullFilter() {
        super(1);
    }
}
