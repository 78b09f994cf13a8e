/*
 * Returns, for a list, an observable of the user's aggregation of the dialog's entity within that
 * list, using the user and list builder stored at construction.
 */
package app.list.actions;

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

public final class ListSourceFactory extends Lambda<Observable<? extends EntityUserList_Aggregation>> implements Function2<WorkContext, List, Observable<? extends EntityUserList_Aggregation>> {
	public final ListsForEntityAlertDialog.ListView listBuilder;
	public final User user;

	public ListSourceFactory(ListsForEntityAlertDialog.ListView listBuilder, User user) {
		super(2);
		this.listBuilder = listBuilder;
		this.user = user;
	}

	@Override
	public Observable invoke(WorkContext $receiver, List list) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(list, "l");
		// The cast makes this valid only for user lists; any other list kind fails with
		// ClassCastException before the lookup.
		return UserAggregationKt.getAggregationForEntity((UserList) list, this.user, this.listBuilder.entity);
	}
}
