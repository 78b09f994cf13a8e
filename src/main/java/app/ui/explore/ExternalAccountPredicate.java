/*
 * A one-argument function that, for an external-account aggregation, yields an observable boolean.
 * It does this by mapping the aggregation's account type for the held account's user through
 * TraktTvAccountPredicate.instance. UserExternalAccountResolver passes it to snapshot together
 * with the account it was built for.
 */
package app.ui.explore;

import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.account.UserAccount;
import app.data.async.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExternalAccountPredicate extends Lambda<Observable<? extends Boolean>> implements Function1<UserExternalAccount_Aggregation, Observable<? extends Boolean>> {
	public final UserAccount account;

	public ExternalAccountPredicate(UserAccount account) {
		super(1);
		this.account = account;
	}

	@Override
	public Observable<? extends Boolean> invoke(UserExternalAccount_Aggregation aggregation) {
		Intrinsics.checkNotNullParameter(aggregation, "it");
		return aggregation.externalAccountType(account.user).mapTo(TraktTvAccountPredicate.instance);
	}
}
