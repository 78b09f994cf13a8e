/*
 * Builds, for one account, the observable Boolean that AppSetup passes to the sign-in config as
 * the profile warning check. It is true when either the user's sync record shows a failure or the
 * external-account check yields true.
 */
package app.core;

import com.syvorix.android.femaentities.entities.User;

import app.account.UserAccount;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.dataflow.Field2;
import app.view.binding.FlowOpsKt;
import app.external.HasHealthyAccount;
import app.external.LoginOkMapper;
import app.external.SyncStatusFlowMapper;
import app.sync.SyncManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserAdConsentCheck extends Lambda<Observable<Boolean>> implements Function1<UserAccount, Observable<Boolean>> {

	public static final UserAdConsentCheck INSTANCE = new UserAdConsentCheck();


	public UserAdConsentCheck() {
		super(1);
	}


	@Override
	public Observable<Boolean> invoke(final UserAccount user) {
		// Maps the shared sync results through UnblockedUserFilter, so this field is true while
		// the user's latest record is a failure.
		final Field2<? extends Boolean> userIsUnblocked = SyncManager.INSTANCE.getSyncResults().map(new UnblockedUserFilter(user));

		// For real users, the external account aggregations are combined through the login and
		// sync status mappers into one Boolean by HasHealthyAccount.
		final User accountUser = user.user;
		//Fake users never have a healthy external account
		final Observable<Boolean> hasDisconnectedGoogle = accountUser.isFake() ? FlowKt.attributeOfValue(Boolean.FALSE) : FlowOpsKt.transformPair(
				accountUser.userExternalAccountAggregations(accountUser),
				new LoginOkMapper(accountUser),
				new SyncStatusFlowMapper(accountUser),
				HasHealthyAccount.INSTANCE
		);

		// FlowKt.async turns the sync field into an observable so that it can be combined with the
		// account check.
		return FlowOpsKt.or(
				FlowKt.async(userIsUnblocked),//Check if user is unblocked
				hasDisconnectedGoogle
		);
	}
}
