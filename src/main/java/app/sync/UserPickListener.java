/*
 * Click handler for the account picker. The clicked position indexes the users list, which must
 * follow the same order as the adapter's emails. It opens the transfer warning for that account.
 */
package app.sync;

import android.content.Context;
import android.content.DialogInterface;

import app.account.UserAccount;

import java.util.ArrayList;

public final class UserPickListener implements DialogInterface.OnClickListener {
		public final Context context;
		public final ArrayList users;

		@Override
		public final void onClick(DialogInterface dialog, int which) {
				UserTransfer.dialogs.showTransferDialog(context, (UserAccount) users.get(which));
		}

		public UserPickListener(Context context, ArrayList users) {
				this.context = context;
				this.users = users;
		}
}
