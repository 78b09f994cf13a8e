/*
 * Extracts the item from a (series, item) pair; the summary view passes it to
 * ViewUtils.sortedByInfo together with preferCount.
 */
package app.stats.summary;

import app.usage.series.UsageSeries;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class StatItemSelector extends Lambda<UsageSeries.Info<?>> implements Function1<Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>, UsageSeries.Info<?>> {

    @Override
    public final UsageSeries.Info<?> invoke(@NotNull Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>> it) {
        // The series member is ignored, so only the Info decides what the sorting sees.
        return it.getSecond();
    }

    public StatItemSelector() {
        super(1);
    }

    public static final StatItemSelector INSTANCE = new StatItemSelector();
}
