/*
 * Turns one list aggregation into an observable of a pair: that same aggregation first, and second
 * its service-specific aggregation, looked up with a user and service fixed at construction. As a
 * Kotlin single-argument function object, it can be passed wherever a mapping lambda from list
 * aggregation to observable is expected.
 */
package app.ui.userlist;

import com.syvorix.android.everyfad.screen.listsScreen.UserListsLoader;
import com.syvorix.android.femaentities.entities.EveryfadServiceListUser_Aggregation;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.entities.userdata.UserAggregationKt;
import data.result.transform.PairValueFirst;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps each list aggregation to itself paired with its service aggregation for the fixed user
 * and the loader's service.
 */
public final class ListAggregationMapper extends Lambda<Observable<? extends Pair<ListUser_Aggregation, EveryfadServiceListUser_Aggregation>>> implements Function1<ListUser_Aggregation, Observable<? extends Pair<ListUser_Aggregation, EveryfadServiceListUser_Aggregation>>> {

	public final UserListsLoader listScreen;
	public final User user;

	public ListAggregationMapper(UserListsLoader listScreen, User user) {
		// Arity 1 tells the Kotlin Lambda base that this function takes one argument.
		super(1);
		this.listScreen = listScreen;
		this.user = user;
	}

	@Override
	public Observable<? extends Pair<ListUser_Aggregation, EveryfadServiceListUser_Aggregation>> invoke(ListUser_Aggregation it) {
		Intrinsics.checkNotNullParameter(it, "it");
		// The lookup yields an observable of the service aggregation. mapTo with PairValueFirst
		// built on the input puts the input aggregation in front of each emitted value, giving the
		// declared Pair type.
		return UserAggregationKt.getServiceAggregation(it, user, listScreen.service).mapTo(new PairValueFirst<>(it));
	}
}
