/*
 * Resolves a list to the observable, sorted aggregation of its entities for the user captured at
 * construction. A non-null list is cast to UserList and passed to getSortedEntitiesAggregation.
 * When the list is null, or that call returns null, the shared ConstantValueState.NULL_STATE is
 * returned instead, so a missing list and a missing aggregation give the caller the same result.
 */
package app.movies.explore;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.List;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserList;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.entities.userdata.UserAggregationKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserListFilter extends Lambda<Observable<? extends java.util.List<? extends EntityUserList_Aggregation>>> implements Function2<WorkContext, List, Observable<? extends java.util.List<? extends EntityUserList_Aggregation>>> {
    public final User user;

    public UserListFilter(User user) {
        super(2);
        this.user = user;
    }

    @Override
    public final Observable<? extends java.util.List<? extends EntityUserList_Aggregation>> invoke(WorkContext workContext, List list) {
        Observable<? extends java.util.List<? extends EntityUserList_Aggregation>> sortedEntitiesAggregation;
        // Only the work context is checked; the list may be null and is handled below.
        Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        if (list != null) {
            // The cast expects every non-null list to be a UserList; any other List subtype throws
            // ClassCastException here.
            sortedEntitiesAggregation = UserAggregationKt.getSortedEntitiesAggregation((UserList) list, this.user);
            if (sortedEntitiesAggregation != null) {
                return sortedEntitiesAggregation;
            }
        }
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        return ConstantValueState.NULL_STATE;
    }
}
