/*
 * Extracts the info half of a (series, info) pair, undoing what StatPairer builds. The series half
 * is dropped, and the shared instance keeps no state.
 */
package app.stats.summary;

import app.usage.series.UsageSeries;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SecondSelector extends Lambda<UsageSeries.Info<?>> implements Function1<Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<? extends Object>>, UsageSeries.Info<?>> {
    public static final SecondSelector INSTANCE = new SecondSelector();

    public SecondSelector() {
        super(1);
    }

    @Override
    public UsageSeries.Info<?> invoke(Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<? extends Object>> pair) {
        return pair.getSecond();
    }
}
