/*
 * Maps an own-value stat to its count stream for DistributionView's flatMap.
 */
package app.stats.summary;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.usage.series.CountStatBase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MyValueMapper extends Lambda<Observable<? extends Number>> implements Function2<WorkContext, CountStatBase<? extends Number>, Observable<? extends Number>> {
    public MyValueMapper() {
        super(2);
    }

    @Override
    public Observable<? extends Number> invoke(WorkContext context, CountStatBase<? extends Number> stat) {
        Observable count;
        if (stat != null) {
            count = stat.count;
            if (count != null) {
                return count;
            }
        }
        // A null stat and a null count both yield the shared null state. The flatMap therefore
        // always gets a stream, and the chart's own value becomes null instead of failing.
        count = ConstantValueState.NULL_STATE;
        return count;
    }
}
