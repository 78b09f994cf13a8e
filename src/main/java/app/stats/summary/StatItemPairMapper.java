/*
 * Pairs each item passed in with the series captured at construction, giving (series, item).
 */
package app.stats.summary;

import app.usage.series.UsageSeries;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class StatItemPairMapper extends Lambda<Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>> implements Function1<UsageSeries.Info<?>, Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>> {

    @Override
    public final Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>> invoke(@NotNull UsageSeries.Info<?> c) {
        return new Pair<UsageSeries<?>, UsageSeries.Info<?>>(stat, c);
    }

    public StatItemPairMapper(UsageSeries stat) {
        super(1);
        this.stat = stat;
    }

    /**
     * This is a raw UsageSeries, and the same instance becomes the first member of every pair this
     * mapper creates.
     */
    public final UsageSeries stat;

}
