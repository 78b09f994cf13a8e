/*
 * Turns a usage series into a stream of (series, info) pairs, one for each entry of its classes
 * stream, using StatPairer to attach the series.
 */
package app.stats.summary;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.usage.series.UsageSeries;
import app.view.binding.FlowOpsKt;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PairListMapper extends Lambda<Observable<? extends List<? extends Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<? extends Object>>>>> implements Function2<WorkContext, UsageSeries<?>, Observable<? extends List<? extends Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<? extends Object>>>>> {
    public static final PairListMapper INSTANCE = new PairListMapper();

    public PairListMapper() {
        super(2);
    }

    @Override
    public Observable<? extends List<? extends Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<? extends Object>>>> invoke(WorkContext context, UsageSeries<?> stat) {
        // StatPairer captures this series, so the first half of every pair is the same series, and
        // the list follows the classes stream.
        return FlowOpsKt.map(stat.classes, new StatPairer(stat));
    }
}
