package app.stats.summary;

import app.usage.series.UsageSeries;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Row id for the dialog list: the pair's hashCode widened to long. Equal pairs get equal ids.
 */
public final class PairHashSelector extends Lambda<Long> implements Function1<Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>, Long> {
    public static final PairHashSelector instance;

    static {
        PairHashSelector pairHashSelector = new PairHashSelector();
        instance = pairHashSelector;
    }

    public PairHashSelector() {
        super(1);
    }

    @Override
    public Long invoke(Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Long.valueOf((long) it.hashCode());
    }
}
