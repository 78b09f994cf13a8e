package app.external;

import app.account.AccountManager;
import app.base2.BaseApplication;
import app.data.async.WorkContext;

public final class IsAccountIdEnabled extends p3.u.c.k implements p3.u.b.p<WorkContext, String, Boolean> {

	public static final IsAccountIdEnabled INSTANCE = new IsAccountIdEnabled();

	public IsAccountIdEnabled() {
		super(2);
	}

	@Override
	public Object invoke(Object o, Object o1) {
		WorkContext receiver = (WorkContext) o;
		String fid = (String) o1;
		p3.u.c.j.e(receiver, "$receiver");
		p3.u.c.j.e(fid, "fid");
		// Throws MissingInstanceException if AccountManager is not set; a null id is rejected
		// before this point.
		AccountManager manager = AccountManager.instance;
		if (manager == null) {
			throw new BaseApplication.MissingInstanceException(AccountManager.class);
		}
		p3.u.c.j.c(manager);
		return manager.cloudSettings.isEnabled(fid);
	}
}
