/*
 * Given a user list, produces an observable of the captured user's list aggregation that refers to
 * that list. It takes allLists from the user's list data holder, maps each aggregation to its list
 * with ListOfAggregation, and lets AggregationFinder pick the first whose list equals the
 * argument. The observable can therefore carry null when no aggregation matches.
 */
package app.list.actions2;

import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserList;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.list.actions.ListDataHolderKt;
import app.view.binding.FlowOpsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListAggregationsForUser extends Lambda<Observable<? extends ListUser_Aggregation>> implements Function2<WorkContext, UserList, Observable<? extends ListUser_Aggregation>> {
    public final User user;

    public ListAggregationsForUser(User user) {
        super(2);
        this.user = user;
    }

    @Override // kotlin.jvm.functions.Function2
    public Observable<? extends ListUser_Aggregation> invoke(WorkContext workContext, UserList userList) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(userList, "list");
        // ListOfAggregation reads user back from this instance on each call, and AggregationFinder
        // captures the requested list.
        return FlowOpsKt.transformComputed(ListDataHolderKt.getListDataHolder(this.user).allLists, new ListOfAggregation(this), new AggregationFinder(userList));
    }
}
