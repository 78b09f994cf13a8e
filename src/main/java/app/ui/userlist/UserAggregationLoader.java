/*
 * Loads the entity aggregations of one list for a fixed user. The list is cast to UserList, and
 * its aggregations are fetched sorted for that user. ViewUtils.tagObservable then tags the
 * resulting observable with the same user. The user is captured once at construction and reused
 * for every list passed in.
 */
package app.ui.userlist;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.List;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserList;

import app.core2.TaggedData;
import app.entities.userdata.UserAggregationKt;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.util.ViewUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserAggregationLoader extends Lambda<Observable<? extends TaggedData<? extends java.util.List<? extends EntityUserList_Aggregation>>>> implements Function2<WorkContext, List, Observable<? extends TaggedData<? extends java.util.List<? extends EntityUserList_Aggregation>>>> {
    public final User user;

    public UserAggregationLoader(User user) {
        super(2);
        this.user = user;
    }

    @Override // kotlin.jvm.functions.Function2
    public Observable<? extends TaggedData<? extends java.util.List<? extends EntityUserList_Aggregation>>> invoke(WorkContext workContext, List list) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(list, "l");
        User user = this.user;
        // The cast requires every List passed here to be a UserList; any other subtype throws
        // ClassCastException.
        return ViewUtils.tagObservable(UserAggregationKt.getSortedEntitiesAggregation((UserList) list, user), user);
    }
}
