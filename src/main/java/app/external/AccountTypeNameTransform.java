package app.external;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.ExternalAccountType;

/**
 * Maps an account type to its name as an observable, so the dialog can flatMap it; both arguments
 * must be non-null.
 */
public final class AccountTypeNameTransform extends p3.u.c.k implements p3.u.b.p<WorkContext, ExternalAccountType, Observable<? extends String>> {
	public static final AccountTypeNameTransform INSTANCE = new AccountTypeNameTransform();

	public AccountTypeNameTransform() {
		super(2);
	}

	@Override
	public Object invoke(Object o, Object o1) {
		WorkContext receiver = (WorkContext) o;
		ExternalAccountType it = (ExternalAccountType) o1;
		p3.u.c.j.e(receiver, "$receiver");
		p3.u.c.j.e(it, "it");
		return it.getName();
	}
}
