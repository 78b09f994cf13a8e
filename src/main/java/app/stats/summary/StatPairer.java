/*
 * Pairs each info entry with one fixed series and serves as the element mapper in PairListMapper.
 */
package app.stats.summary;

import app.usage.series.UsageSeries;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StatPairer extends Lambda<Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<? extends Object>>> implements Function1<UsageSeries.Info<? extends Object>, Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<? extends Object>>> {
    /**
     * Set once at construction, so every pair this instance returns has this series as its first.
     */
    public final UsageSeries stat;

    public StatPairer(UsageSeries usageSeries) {
        super(1);
        stat = usageSeries;
    }

    @Override
    public Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<? extends Object>> invoke(UsageSeries.Info<? extends Object> c) {
        UsageSeries<?> usageSeries = stat;
        return new Pair<>(usageSeries, c);
    }
}
