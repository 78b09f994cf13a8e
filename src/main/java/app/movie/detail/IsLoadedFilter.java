/*
 * Stateless predicate, shared through INSTANCE, that accepts a Boolean signal once it is Loaded
 * with a non-null value, whether that value is true or false.
 */
package app.movie.detail;

import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsLoadedFilter extends Lambda<Boolean> implements Function1<Signal<? extends Boolean>, Boolean> {
    public static final IsLoadedFilter INSTANCE = new IsLoadedFilter();

    public IsLoadedFilter() {
        super(1);
    }

    public final boolean invoke2(Signal<Boolean> signal) {
        Intrinsics.checkNotNullParameter(signal, "it");
        // A Loaded false still passes; only the presence of a value is tested.
        return (signal instanceof Loaded) && ((Loaded) signal).value != null;
    }

    @Override
    public Boolean invoke(Signal<? extends Boolean> signal) {
        return Boolean.valueOf(invoke2((Signal<Boolean>) signal));
    }
}
