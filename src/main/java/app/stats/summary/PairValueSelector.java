/*
 * A stateless selector that returns the Info half of a (series, info) pair. StatItemView passes
 * the shared instance to ViewUtils.sortedByInfo together with preferCount to order its pairs.
 */
package app.stats.summary;

import app.usage.series.UsageSeries;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairValueSelector extends Lambda<UsageSeries.Info<?>> implements Function1<Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>, UsageSeries.Info<?>> {
    /**
     * A single shared instance is enough because the selector holds no state.
     */
    public static final PairValueSelector instance;

    static {
        instance = new PairValueSelector();
    }

    public PairValueSelector() {
        super(1);
    }

    @Override
    public UsageSeries.Info<?> invoke(Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (UsageSeries.Info<?>) it.getSecond();
    }
}
