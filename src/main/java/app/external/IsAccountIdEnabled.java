/*
 * Answers whether an external account type id is allowed by the cloud settings of the current
 * AccountManager. AccountTypeLoginFilter maps each account's type id through it, which decides
 * which accounts FilterAccountsPair keeps.
 */
package app.external;

import app.account.AccountManager;
import app.base2.BaseApplication;
import app.data.async.WorkContext;

public final class IsAccountIdEnabled extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function2<WorkContext, String, Boolean> {

	public static final IsAccountIdEnabled INSTANCE = new IsAccountIdEnabled();

	public IsAccountIdEnabled() {
		super(2);
	}

	@Override
	public Boolean invoke(WorkContext o, String o1) {
		WorkContext receiver = (WorkContext) o;
		String fid = (String) o1;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fid, "fid");
		AccountManager manager = AccountManager.instance;
		// Without a registered AccountManager this throws MissingInstanceException instead of
		// answering false.
		if (manager == null) {
			throw new BaseApplication.MissingInstanceException(AccountManager.class);
		}
		kotlin.jvm.internal.Intrinsics.checkNotNull(manager);
		return manager.cloudSettings.isExternalAccountTypeAllowed(fid);
	}
}
