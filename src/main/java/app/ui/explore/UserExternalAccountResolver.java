/*
 * A two-argument function that maps a user account to an observable pair of that account and one
 * external-account aggregation. For a non-local account, the user's aggregations go to snapshot
 * with an ExternalAccountPredicate built for the account. The result is then passed through
 * mapWith with the SYNC strategy and SingleMatchingElement, and pairWith attaches the account.
 * Local accounts yield a constant null state instead.
 */
package app.ui.explore;

import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.account.UserAccount;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;
import data.result.transform.SingleMatchingElement;
import app.view.binding.FlowOpsKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserExternalAccountResolver extends Lambda<Observable<? extends Pair<? extends UserAccount, ? extends UserExternalAccount_Aggregation>>> implements Function2<WorkContext, UserAccount, Observable<? extends Pair<? extends UserAccount, ? extends UserExternalAccount_Aggregation>>> {
	public static final UserExternalAccountResolver INSTANCE = new UserExternalAccountResolver();

	public UserExternalAccountResolver() {
		super(2);
	}

	@Override
	public Observable<? extends Pair<? extends UserAccount, ? extends UserExternalAccount_Aggregation>> invoke(WorkContext $receiver, UserAccount user) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(user, "user");
		// isLocal() ^ true negates isLocal, so an account whose isLocal is true returns NULL_STATE
		// without reading its aggregations.
		return ((user.isLocal() ^ true) ? FlowOpsKt.pairWith(user, FlowKt.mapWith(FlowOpsKt.snapshot(user.user.userExternalAccountAggregations(user.user), new ExternalAccountPredicate(user)), FlowStrategies.SYNC, SingleMatchingElement.INSTANCE)) : ConstantValueState.NULL_STATE);
	}
}
