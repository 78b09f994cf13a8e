/*
 * Builds a Sorter2 for a fixed id from a direction flag, inverting the flag when reversed is set.
 */
package app.sorting.sorter;

import app.filter.rating.Sorter2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SorterCreator extends Lambda<Sorter2> implements Function1<Boolean, Sorter2> {
    public final String femaSorterId;
    public final boolean reversed;

    public SorterCreator(String femaSorterId, boolean reversed) {
        super(1);
        this.femaSorterId = femaSorterId;
        this.reversed = reversed;
    }

    @Override
    public Sorter2 invoke(Boolean bool) {
        return invoke(bool.booleanValue());
    }

    public final Sorter2 invoke(boolean state) {
        try {
            // The passed flag is state XOR reversed: state true with reversed false gives true,
            // while state true with reversed true gives false.
            return Sorter2.companion.create(this.femaSorterId, state != this.reversed, null);
        } catch (Throwable th) {
            // Any throwable from create propagates unchanged, checked ones included, without a
            // throws clause.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception escape; the RuntimeException return
        // type only lets the caller write throw.
        throw (T) thrown;
    }
}
