package app.movie.detail;

import app.data.async.Loaded;
import app.data.async.Signal;
import p3.u.b.l;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Checks only that a value has arrived: Loaded(false) passes too, because the Boolean's own value
 * is never read.
 */
public final class IsLoadedFilter extends k implements l<Signal<? extends Boolean>, Boolean> {
    public static final IsLoadedFilter INSTANCE = new IsLoadedFilter();

    public IsLoadedFilter() {
        super(1);
    }

    public final boolean invoke2(Signal<Boolean> signal) {
        j.e(signal, "it");
        return (signal instanceof Loaded) && ((Loaded) signal).value != null;
    }

    @Override
    public Boolean invoke(Signal<? extends Boolean> signal) {
        return Boolean.valueOf(invoke2((Signal<Boolean>) signal));
    }
}
