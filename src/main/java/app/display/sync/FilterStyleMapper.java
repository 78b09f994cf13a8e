/*
 * Turns a stored Filter entity into an observable Filter2. FilterTypeIdMapper maps its type to an
 * id string, which is combined asynchronously with the filter's extra data, and FilterStyleParser
 * builds the result. A null filter yields NULL_STATE.
 */
package app.display.sync;

import com.syvorix.android.femaentities.entities.Filter;

import app.filter.Filter2;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterStyleMapper extends Lambda<Observable<? extends Filter2>> implements Function2<WorkContext, Filter, Observable<? extends Filter2>> {
    public FilterStyleMapper() {
        super(2);
    }

    @Override
    public Observable<? extends Filter2> invoke(WorkContext receiver, Filter filter) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$then");
        Object result;
        if (filter == null) {
            ConstantValueState.Companion companion = ConstantValueState.companion;
            result = ConstantValueState.NULL_STATE;
        } else {
            Filter uf = (Filter)filter;
            // The array order sets the list indices that FilterStyleParser reads: 0 is the type id
            // and 1 is the extra.
            result = FlowKt.combineAttributes(new Observable[]{uf.getType().flatMap(FilterTypeIdMapper.INSTANCE), uf.getExtra()}, FlowStrategies.ASYNC, new FilterStyleParser());
        }
        return (Observable) result;
    }
}
