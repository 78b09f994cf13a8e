/*
 * Click handler for the transfer button, which TransferClickFactory creates for each active
 * account. A local account opens the transfer prompt; any other account opens the transfer dialog
 * for that account. Both use the context of the factory's card.
 */
package app.ui.transfer;

import android.content.Context;
import android.view.View;

import app.account.UserAccount;
import app.sync.UserTransfer;

/**
 * Invoked when transferring data.
 */
public final class ExportImportClickListener implements View.OnClickListener {

	public final TransferCard.TransferClickFactory parent;
	/**
	 * Captured when the listener is built, so a click acts on the account that was active then,
	 * not at click time.
	 */
	public final UserAccount account;

	public ExportImportClickListener(TransferCard.TransferClickFactory parent, UserAccount u) {
		this.parent = parent;
		this.account = u;
	}

	@Override public final void onClick(View v) {
		final UserAccount u = this.account;
		if (u.isLocal()) {
			// means export
			final UserTransfer.Dialogs dialogs = UserTransfer.dialogs;
			final TransferCard card = this.parent.card;
			final Context context = card.getContext();
			dialogs.promptTransfer(context);
		} else {
			// means import
			final UserTransfer.Dialogs dialogs = UserTransfer.dialogs;
			final TransferCard card = this.parent.card;
			final Context context = card.getContext();
			dialogs.showTransferDialog(context, u);
		}
	}
}
