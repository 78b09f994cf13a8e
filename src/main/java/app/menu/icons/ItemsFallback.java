/*
 * Turns the current action set into an observable list of its action infos, for the flatMap that
 * builds MenuPresenter.baseItems.
 */
package app.menu.icons;

import app.actions.performable.PerformableActionSet;
import app.actions.performable.PerformableActionSet.PerformableActionInfo;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ItemsFallback extends Lambda<Observable<? extends List<? extends PerformableActionInfo>>> implements Function2<WorkContext, PerformableActionSet, Observable<? extends List<? extends PerformableActionInfo>>> {
    public static final ItemsFallback INSTANCE = new ItemsFallback();

    @Override
    public Observable<? extends List<? extends PerformableActionInfo>> invoke(WorkContext workContext, PerformableActionSet items) {
        Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
        Observable actionInfos;
        // A missing set and a set without actionInfos both fall back to an observable holding an
        // empty list. The filter and icon steps downstream still get a value, and refreshMenu ends
        // up with an empty group.
        if (items == null || (actionInfos = items.actionInfos) == null) {
            actionInfos = FlowKt.attributeOfValue(EmptyList.INSTANCE);
        }

        return actionInfos;
    }

    public ItemsFallback() {
        super(2);
    }
}
