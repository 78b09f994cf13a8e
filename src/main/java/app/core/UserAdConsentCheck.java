package app.core;

import com.syvorix.android.femaentities.entities.User;

import app.account.UserAccount;
import app.data.async.Observable;
import app.data.async.ops.Observables;
import app.dataflow.Field2;
import app.dataflow.ops.DataFlowOps;
import app.external.HasHealthyAccount;
import app.external.LoginOkMapper;
import app.external.SyncStatusFlowMapper;
import app.sync.SyncManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the warning check for an account from its sync result and its external accounts.
 */
public final class UserAdConsentCheck extends Lambda<Observable<? extends Boolean>> implements Function1<UserAccount, Observable<? extends Boolean>> {

	public static final UserAdConsentCheck INSTANCE = new UserAdConsentCheck();


	public UserAdConsentCheck() {
		super(1);
	}


	@Override
	public Observable<? extends Boolean> invoke(final UserAccount user) {
		// This is true only when the user has a sync record and that sync failed.
		final Field2<? extends Boolean> userIsUnblocked = SyncManager.syncResults.map(new UnblockedUserFilter(user));

		final User accountUser = user.user;
		//Fake users never have a healthy external account
		final Observable<Boolean> hasDisconnectedGoogle = accountUser.isFake() ? Observables.constant(Boolean.FALSE) : DataFlowOps.mapReduce(
				accountUser.userExternalAccountAggregations(accountUser),
				new LoginOkMapper(accountUser),
				new SyncStatusFlowMapper(accountUser),
				HasHealthyAccount.INSTANCE
		);

		// True when either source is true, so for a fake user only the sync result can make it
		// true.
		return DataFlowOps.or(
				Observables.async(userIsUnblocked),//Check if user is unblocked
				hasDisconnectedGoogle
		);
	}
}
