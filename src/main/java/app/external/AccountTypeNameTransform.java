/*
 * Turns an external account type into an observable of its display name.
 * DisconnectExternalAccountDialog flatMaps the account's type through it to get the first value
 * inserted into the disconnect question text.
 */
package app.external;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.ExternalAccountType;

public final class AccountTypeNameTransform extends kotlin.jvm.internal.Lambda<Observable<? extends String>> implements kotlin.jvm.functions.Function2<WorkContext, ExternalAccountType, Observable<? extends String>> {
	/**
	 * Holds no state, so the one shared instance serves every dialog.
	 */
	public static final AccountTypeNameTransform INSTANCE = new AccountTypeNameTransform();

	public AccountTypeNameTransform() {
		super(2);
	}

	@Override
	public Observable<? extends String> invoke(WorkContext o, ExternalAccountType o1) {
		WorkContext receiver = (WorkContext) o;
		ExternalAccountType it = (ExternalAccountType) o1;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
		return it.getName();
	}
}
