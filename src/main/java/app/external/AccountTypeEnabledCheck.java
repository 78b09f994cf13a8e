/*
 * Function telling whether the account settings allow an external account type, given its key. The
 * work context argument is not used.
 */
package app.external;

import app.account.AccountManager;
import app.base2.BaseApplication;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AccountTypeEnabledCheck extends Lambda<Boolean> implements Function2<WorkContext, String, Boolean>{
	public static final AccountTypeEnabledCheck instance = new AccountTypeEnabledCheck();
	
	public AccountTypeEnabledCheck(){
		super(2);
	}
	
	@Override
	public Boolean invoke(WorkContext workContext, String it){
		AccountManager accountManager = AccountManager.instance;
		// Throws ModuleNotInitializedException when AccountManager has not been set up, rather
		// than failing on a null reference.
		if(accountManager == null){
			throw new BaseApplication.ModuleNotInitializedException(AccountManager.class);
		}
		return accountManager.cloudSettings.isExternalAccountTypeAllowed(it);
	}
}
