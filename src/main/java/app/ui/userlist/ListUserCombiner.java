/*
 * Turns one data pair into the observable of ListInfo that the user list view renders. It combines
 * the display holder's listDisplay result with the list attribute that the aggregation resolves
 * for the holder's user. RowItemCombiner, built with the aggregation, merges the two sources into
 * a ListInfo. UserListView maps its data through the shared instance and throttles the result
 * before the adapter and the base list consume it.
 */
package app.ui.userlist;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.List;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.display.sync.DisplayInfoHolder;
import app.entity.TaggedAttribute;
import data.result.transform.FlowKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListUserCombiner extends Lambda<Observable<? extends ListInfo>> implements Function2<WorkContext, Pair<? extends ListUser_Aggregation, ? extends DisplayInfoHolder<EntityUserList_Aggregation>>, Observable<? extends ListInfo>> {
    public static final ListUserCombiner instance = new ListUserCombiner();

    public ListUserCombiner() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Observable<? extends ListInfo> invoke(WorkContext workContext, Pair<? extends ListUser_Aggregation, ? extends DisplayInfoHolder<EntityUserList_Aggregation>> pair) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        ListUser_Aggregation listUser_Aggregation = (ListUser_Aggregation) pair.component1();
        DisplayInfoHolder displayInfoHolder = (DisplayInfoHolder) pair.component2();
        Observable observable = displayInfoHolder.listDisplay.result;
        // The list is looked up for the user stored in the display holder, so a different holder
        // user yields a different list attribute.
        TaggedAttribute<List> item = listUser_Aggregation.list(displayInfoHolder.user);
        LoadState strategy = FlowStrategies.ASYNC;
        // Only the two observables go to combineAttributes, under the ASYNC strategy, so the
        // aggregation reaches RowItemCombiner through its constructor.
        return FlowKt.combineAttributes(new Observable[]{observable, item}, strategy, new RowItemCombiner(listUser_Aggregation));
    }
}
