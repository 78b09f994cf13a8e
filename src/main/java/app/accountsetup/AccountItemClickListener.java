/*
 * Handles a tap on one existing-account row in the multi-account setup list. It queues a switch to
 * that account on the default task runner and then moves the setup activity to its next screen.
 */
package app.accountsetup;

import android.view.View;

import app.account.AccountManager;
import app.account.UserAccount;
import app.ui.util.TaskRunner;
import app.base2.BaseApplication.ModuleNotInitializedException;
import app.kit.android.setup.SetupActivity2;
import app.holder.BooleanCell;

import kotlin.jvm.internal.Ref.IntRef;

public final class AccountItemClickListener implements View.OnClickListener {
	public final UserAccount account;
	public final SetupActivity2 activity;

	public AccountItemClickListener(IntRef accountIndex, UserAccount account, BooleanCell canSwitchScreen, SetupActivity2 activity) {
		this.account = account;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The switch runs inside this Runnable, so a missing AccountManager throws on the runner,
		// not inside onClick.
		TaskRunner.runOnDefault(new Runnable() {
			@Override
			public final void run() {
				AccountManager accountManager = AccountManager.instance;
				if (accountManager == null) {
					throw new ModuleNotInitializedException(AccountManager.class);
				}
				accountManager.switchToUser(account, true, false);
			}
		});
		// This call does not wait for the queued switch, so the next screen can appear before the
		// account change finishes.
		activity.showNext();
	}
}
