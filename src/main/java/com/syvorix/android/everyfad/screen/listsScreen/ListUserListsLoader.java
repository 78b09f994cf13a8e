/*
 * Maps a tagged list aggregation to the flow of that aggregation's lists for its user. The
 * aggregation's list flow is flat-mapped through a UserAggregationLoader for the same user. The
 * list screen passes the result on to ListImagesMapper for its slideshow.
 */
package com.syvorix.android.everyfad.screen.listsScreen;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.ui.userlist.UserAggregationLoader;
import app.data.async.Observable;
import app.data.async.WorkContext;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ListUserListsLoader extends Lambda<Observable<? extends TaggedData<? extends List<? extends EntityUserList_Aggregation>>>> implements Function2<WorkContext, TaggedData<? extends ListUser_Aggregation>, Observable<? extends TaggedData<? extends List<? extends EntityUserList_Aggregation>>>> {
    /**
     * Shared instance; the class holds no state.
     */
    public static final ListUserListsLoader INSTANCE = new ListUserListsLoader();
    public ListUserListsLoader() {
        super(2);
    }

    @Override
    public Observable<? extends TaggedData<? extends List<? extends EntityUserList_Aggregation>>> invoke(WorkContext worker, TaggedData<? extends ListUser_Aggregation> d) {
        final User user = d.user;
        // d must not be null, since its fields are read directly.
        final ListUser_Aggregation agg = d.data;
        return agg.list(user).flatMap(new UserAggregationLoader(user));
    }
}
