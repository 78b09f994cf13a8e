/*
 * First step of the lists pipeline: for a given user, it takes the entries observable of that
 * user's list data holder and tags it with the user. This lets the next step, UserListsLoader,
 * receive both the lists and their owner. The class holds no state, so every caller shares one
 * INSTANCE.
 */
package com.syvorix.android.everyfad.screen.listsScreen;

import app.util.ViewUtils;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.core2.TaggedData;
import app.list.actions.ListDataHolderKt;


import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserListsQuery extends Lambda<Observable<? extends TaggedData<? extends List<? extends ListUser_Aggregation>>>> implements Function2<WorkContext, User, Observable<? extends TaggedData<? extends List<? extends ListUser_Aggregation>>>> {

	public static final UserListsQuery INSTANCE = new UserListsQuery();

	public UserListsQuery() {
		super(2);
	}

	@Override
	public Observable<? extends TaggedData<? extends List<? extends ListUser_Aggregation>>> invoke(WorkContext workContext, User u) {
		Intrinsics.checkNotNullParameter(workContext, "$receiver");
		Intrinsics.checkNotNullParameter(u, "u");
		final Observable<List<ListUser_Aggregation>> listsObservable = ListDataHolderKt.getListDataHolder(u).entries;
		// Tagging pairs each emitted list with u, the same user that selected the holder.
		return ViewUtils.tagObservable(listsObservable, u);
	}
}
