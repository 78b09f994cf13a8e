package app.stats.summary;

import app.usage.series.UsageSeries;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Row id for the dialog list.
 * Uses the pair's hashCode, widened to long, as an id. Equal pairs get equal ids, but distinct
 * pairs may collide.
 */
public final class PairHashSelector extends Lambda<Long> implements Function1<Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<? extends Object>>, Long> {
    public static final PairHashSelector INSTANCE = new PairHashSelector();
    public static final PairHashSelector instance = INSTANCE;

    public PairHashSelector() {
        super(1);
    }

    @Override
    public Long invoke(Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<? extends Object>> pair) {
        Intrinsics.checkNotNullParameter(pair, "it");
        return Long.valueOf((long) pair.hashCode());
    }
}
