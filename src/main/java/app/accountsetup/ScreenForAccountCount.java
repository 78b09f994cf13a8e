/*
 * Computes which account setup screen class applies from the size of the current accounts set.
 * AccountSetupScreens runs it through a lazy, so the choice reflects the account count at its
 * first use.
 */
package app.accountsetup;

import app.account.AccountManager;
import app.base2.BaseApplication.ModuleNotInitializedException;

import app.util.ViewUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ScreenForAccountCount extends Lambda implements Function0 {
	public static final ScreenForAccountCount INSTANCE = new ScreenForAccountCount();

	public ScreenForAccountCount() {
		super(0);
	}

	@Override
	public Object invoke() {
		AccountManager accountManager = AccountManager.instance;
		if (accountManager == null) {
			throw new ModuleNotInitializedException(AccountManager.class);
		}
		// The count includes local accounts, although MultiAccountSetupScreen shows no rows for
		// them.
		int accountCount = ViewUtils.currentValue(accountManager.userData.accounts).size();
		// Zero or one account gives NoAccountSetupScreen, exactly two give SetupScreen, and three
		// or more give MultiAccountSetupScreen. For example, 5 falls to default and, being
		// nonzero, selects the multi-account screen.
		switch (accountCount) {
			case 1:
				return Reflection.getOrCreateKotlinClass(NoAccountSetupScreen.class);
			case 2:
				return Reflection.getOrCreateKotlinClass(SetupScreen.class);
			default:
				return accountCount == 0 ? Reflection.getOrCreateKotlinClass(NoAccountSetupScreen.class) : Reflection.getOrCreateKotlinClass(MultiAccountSetupScreen.class);
		}
	}
}
