/*
 * Expands one UsageSeries into an observable list of (series, info) pairs by mapping its classes
 * observable through a PairWrapper for that series. StatItemView flat-maps its stat through the
 * shared instance, so the list follows both a new series and changes to the current series'
 * classes.
 */
package app.stats.summary;

import app.view.binding.FlowOpsKt;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.usage.series.UsageSeries;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class StatToPairs extends Lambda<Observable<? extends List<? extends Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>>>> implements Function2<WorkContext, UsageSeries<?>, Observable<? extends List<? extends Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>>>> {
    public static final StatToPairs instance;

    static {
        instance = new StatToPairs();
    }

    public StatToPairs() {
        super(2);
    }

    @Override
    public Observable<? extends List<? extends Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>>> invoke(WorkContext $receiver, UsageSeries<?> s) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(s, "s");

		Observable<? extends Iterable<? extends UsageSeries.Info<?>>> classes = s.classes;
        // Every resulting pair has s as its first element. The pairs keep the order of classes,
        // and StatItemView sorts them afterwards.
        return FlowOpsKt.map(classes, new PairWrapper(s));
    }
}
