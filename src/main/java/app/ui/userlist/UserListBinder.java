/*
 * Maps a list entity to the observable of its entity aggregations, sorted for the fixed user, by
 * casting it to UserList and calling getSortedEntitiesAggregation. The WorkContext receiver is
 * only null-checked and is not otherwise used.
 */
package app.ui.userlist;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.List;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserList;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.entities.userdata.UserAggregationKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * List here is the entities type; the java.util List is written out in full.
 */
public final class UserListBinder extends Lambda<Observable<? extends java.util.List<? extends EntityUserList_Aggregation>>> implements Function2<WorkContext, List, Observable<? extends java.util.List<? extends EntityUserList_Aggregation>>> {

    /**
     * Set once in the constructor and passed unchanged to every getSortedEntitiesAggregation call.
     */
    public final User user;

    public UserListBinder(User user) {
        // The arity of 2 matches the receiver and list arguments of Function2.
        super(2);
        this.user = user;
    }

    @Override
    public Observable<? extends java.util.List<? extends EntityUserList_Aggregation>> invoke(WorkContext receiver, List l) {
        // Both arguments must be non-null, and either null throws before the UserList cast is
        // tried.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(l, "l");
        // l must be a UserList, or the cast throws ClassCastException.
        return UserAggregationKt.getSortedEntitiesAggregation((UserList) l, user);
    }
}
