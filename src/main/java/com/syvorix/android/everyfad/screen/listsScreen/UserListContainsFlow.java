/*
 * Emits whether the tagged aggregation is among the user's list items. It reads the items
 * observable from that user's UserListRepository. Each value is mapped through SetContains for the
 * aggregation, using the default flow strategy.
 */
package com.syvorix.android.everyfad.screen.listsScreen;

import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.list.actions.UserListRepository;
import app.data.async.Observable;
import app.data.async.FlowStrategies;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import data.result.transform.SetContains;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UserListContainsFlow extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, TaggedData<? extends ListUser_Aggregation>, Observable<? extends Boolean>> {
    public static final UserListContainsFlow INSTANCE = new UserListContainsFlow();
    public UserListContainsFlow() {
        super(2);
    }

    @Override
    public Observable<? extends Boolean> invoke(WorkContext worker, TaggedData<? extends ListUser_Aggregation> dp) {
        final User user = dp.user;
        final ListUser_Aggregation listUser = dp.data;
        // The repository is looked up on each call, so an emission for a different user checks
        // that user's items.
        final Observable ret = UserListRepository.of(user).items;
        return FlowKt.mapWith(ret, FlowStrategies.DEFAULT, new SetContains(listUser));
    }
}
