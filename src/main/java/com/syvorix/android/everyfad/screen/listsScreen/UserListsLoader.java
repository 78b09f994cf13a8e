/*
 * Second step of the lists pipeline: it turns the user-tagged lists into one observable of each
 * list paired with its service-side aggregation. Each list is mapped through a
 * ListAggregationMapper that receives this loader and the user, and combineEach joins the per-list
 * results. ListEntriesCollector then shapes the combined values through mapSafe. The service is
 * fixed at construction and travels to the mapper inside this loader.
 */
package com.syvorix.android.everyfad.screen.listsScreen;

import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.EveryfadService;
import com.syvorix.android.femaentities.entities.EveryfadServiceListUser_Aggregation;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.view.binding.FlowOpsKt;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.core2.TaggedData;
import app.ui.userlist.ListAggregationMapper;
import app.ui.userlist.ListEntriesCollector;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserListsLoader extends Lambda<Observable<? extends TaggedData<? extends List<? extends Pair<? extends ListUser_Aggregation, ? extends EveryfadServiceListUser_Aggregation>>>>> implements Function2<WorkContext, TaggedData<? extends List<? extends ListUser_Aggregation>>, Observable<? extends TaggedData<? extends List<? extends Pair<? extends ListUser_Aggregation, ? extends EveryfadServiceListUser_Aggregation>>>>> {

	@NonNull
	public final EveryfadService service;

	public UserListsLoader(@NonNull EveryfadService service) {
		super(2);
		this.service = service;
	}

	@Override
	public Observable<? extends TaggedData<? extends List<? extends Pair<? extends ListUser_Aggregation, ? extends EveryfadServiceListUser_Aggregation>>>> invoke(
			WorkContext workContext, TaggedData<? extends List<? extends ListUser_Aggregation>> dtg
	) {
		Intrinsics.checkNotNullParameter(workContext, "$receiver");
		Intrinsics.checkNotNullParameter(dtg, "<name for destructuring parameter 0>");
		// The tagged input is split into its user and its lists; the same user is handed to both
		// the per-list mapper and the final collector.
		User user = dtg.user;
		List<? extends ListUser_Aggregation> listUserAggregations = dtg.data;
		return FlowOpsKt.combineEach(listUserAggregations, new ListAggregationMapper(this, user)).mapSafe(new ListEntriesCollector(user));
	}
}
