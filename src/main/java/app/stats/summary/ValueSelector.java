/*
 * Selects a distribution's maxValue stream, which DistributionView places third among the chart
 * inputs.
 */
package app.stats.summary;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.usage.series.CompositionStat;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ValueSelector extends Lambda<Observable<? extends Double>> implements Function2<WorkContext, CompositionStat, Observable<? extends Double>> {
    public static final ValueSelector INSTANCE = new ValueSelector();

    public ValueSelector() {
        super(2);
    }

    @Override
    public Observable<? extends Double> invoke(WorkContext context, CompositionStat compositionStat) {
        // DistributionBuilder reads this slot as a Number and unboxes it, so this stream must
        // deliver a non-null value.
        Observable<? extends Double> res = compositionStat.maxValue;
        return res;
    }
}
