/*
 * Maps a loaded EntitiesDisplayOptions value to an observable of online display info for one
 * entity. It resolves the options' filter, sorter and view style for the holder's user, and
 * converts the filter and sorter to their app-side forms. StyleMapper then combines the three into
 * an OnlineInfo.
 */
package app.display.sync;

import com.syvorix.android.femaentities.entities.EntitiesDisplayOptions;

import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.entity.Entity;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class OptionsMapper extends Lambda implements Function2 {
    public final Entity entity;
    public final ClickContext parent;

    public OptionsMapper(Entity entity, ClickContext parent) {
        super(2);
        this.entity = entity;
        this.parent = parent;
    }

    @Override
    public Object invoke(Object workContext, Object value) {
        Observable sorterState;
        Observable filterState;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull((WorkContext) workContext, "$this$then");
        // A null options value gives the null state instead of an OnlineInfo.
        if (value == null) {
            return ConstantValueState.NULL_STATE;
        }
        EntitiesDisplayOptions entitiesDisplayOptions = (EntitiesDisplayOptions) value;
        Observable filter = entitiesDisplayOptions.filter(this.parent.outer.infoHolder.user);
        // A missing filter, or a null result from flatMapWithStrategy, falls back to the null
        // state; the sorter below is handled the same way. This means the combine step always
        // receives three observables.
        if (filter == null || (filterState = filter.flatMapWithStrategy(FlowStrategies.SYNC, new FilterStyleMapper())) == null) {
            filterState = ConstantValueState.NULL_STATE;
        }
        Observable sorter = entitiesDisplayOptions.sorter(this.parent.outer.infoHolder.user);
        Observable sorterResult = (sorter == null || (sorterState = sorter.flatMapWithStrategy(FlowStrategies.SYNC, new SorterTransform())) == null) ? ConstantValueState.NULL_STATE : sorterState;
        // The array order matters, because StyleMapper reads index 0 as the filter, 1 as the
        // sorter and 2 as the view style.
        return FlowKt.combineAttributes(new Observable[]{filterState, sorterResult, entitiesDisplayOptions.viewStyle(this.parent.outer.infoHolder.user)}, FlowStrategies.ASYNC, new StyleMapper(entitiesDisplayOptions, this));
    }
}
