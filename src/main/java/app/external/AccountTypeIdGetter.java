/*
 * Maps an external account type to the observable of its id. It is the middle step of
 * AccountTypeLoginFilter's chain, between reading the account's type and asking IsAccountIdEnabled
 * whether that id is allowed.
 */
package app.external;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.ExternalAccountType;

public final class AccountTypeIdGetter extends kotlin.jvm.internal.Lambda<Observable<? extends String>> implements kotlin.jvm.functions.Function2<WorkContext, ExternalAccountType, Observable<? extends String>> {

	public static final AccountTypeIdGetter INSTANCE = new AccountTypeIdGetter();

	public AccountTypeIdGetter() {
		super(2);
	}

	@Override
	public Observable<? extends String> invoke(WorkContext o, ExternalAccountType o1) {
		WorkContext receiver = (WorkContext) o;
		ExternalAccountType externalAccountType = (ExternalAccountType) o1;
		// Both arguments are null-checked before the id is read, so a missing type fails here and
		// not deeper in the chain.
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(externalAccountType, "externalAccountType");
		return externalAccountType.getFemaExternalAccountTypeId();
	}
}
