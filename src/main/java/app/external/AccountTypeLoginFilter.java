/*
 * Predicate used by FilterAccountsPair: for one account aggregation it emits whether that
 * account's type id is allowed, resolving the type for the user held in userInfo.
 */
package app.external;

import app.account.UserAccount;
import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

public final class AccountTypeLoginFilter extends kotlin.jvm.internal.Lambda<Observable<? extends Boolean>> implements kotlin.jvm.functions.Function1<UserExternalAccount_Aggregation, Observable<? extends Boolean>> {
	/**
	 * Only its user is read, to resolve the account's type; FilterAccountsPair builds a new filter
	 * per pair, so each filter keeps that pair's user.
	 */
	public final UserAccount userInfo;

	public AccountTypeLoginFilter(UserAccount userInfo) {
		super(1);
		this.userInfo = userInfo;
	}

	@Override
	public Observable<? extends Boolean> invoke(UserExternalAccount_Aggregation o1) {
		UserExternalAccount_Aggregation it = (UserExternalAccount_Aggregation) o1;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
		// keeps the account if the id of its type is enabled in the cloud settings
		return it.externalAccountType(userInfo.user)
				.flatMap(AccountTypeIdGetter.INSTANCE)
				.mapSafe(IsAccountIdEnabled.INSTANCE);
	}
}
