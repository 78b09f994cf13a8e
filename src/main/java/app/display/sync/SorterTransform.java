/*
 * Turns a stored sorter entity into an observable app-side Sorter2. The sorter's type is mapped to
 * an id through SorterTypeIdMapper, combined with its desc and extra values, and parsed by
 * SorterParser. A null sorter gives the null state.
 */
package app.display.sync;

import com.syvorix.android.femaentities.entities.Sorter;

import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.filter.rating.Sorter2;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SorterTransform extends Lambda<Observable<? extends Sorter2>> implements Function2<WorkContext, Sorter, Observable<? extends Sorter2>> {
    public SorterTransform() {
        super(2);
    }

    @Override
    public Observable<? extends Sorter2> invoke(WorkContext workContext, Sorter state) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        if (state == null) {
            return ConstantValueState.NULL_STATE;
        }
        return FlowKt.combineAttributes(new Observable[]{state.getType().flatMap(SorterTypeIdMapper.INSTANCE), state.getDesc(), state.getExtra()}, FlowStrategies.ASYNC, new SorterParser());
    }
}
