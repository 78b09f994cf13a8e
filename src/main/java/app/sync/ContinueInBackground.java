/*
 * Final step of a transfer. It switches the account manager to the target user, then dismisses the
 * progress dialog and shows a toast saying the transfer will continue in the background.
 */
package app.sync;

import android.content.Context;
import android.widget.Toast;

import app.account.AccountManager;
import app.account.UserAccount;
import app.core.StringResources2;
import app.base2.BaseApplication.NotInitializedException;

public final class ContinueInBackground implements Runnable {
		public final UserAccount user;
		public final androidx.appcompat.app.AlertDialog dialog;
		public final Context context;

		@Override
		public final void run() {
				AccountManager accountManager = AccountManager.instance;
				if (accountManager == null) {
						throw new NotInitializedException(AccountManager.class);
				}
				// Switches to the target account. This runs before the dialog and toast steps, so a
				// UI failure cannot skip it.
				accountManager.switchToUser(this.user, false, false);

				// A failure to dismiss is swallowed silently, so the toast is still attempted.
				try {
						this.dialog.dismiss();
				} catch (Throwable ignored) {
				}

				try {
						// Duration 0 is Toast.LENGTH_SHORT. A failure here is only printed, so it
						// cannot undo the account switch.
						Toast.makeText(this.context, StringResources2.everyfad_sync_transfer_transferring_will_continue_in_the_background, 0).show();
				} catch (Throwable e) {
						e.printStackTrace();
				}
		}

		public ContinueInBackground(UserAccount user, androidx.appcompat.app.AlertDialog dialog, Context context) {
				this.user = user;
				this.dialog = dialog;
				this.context = context;
		}
}
