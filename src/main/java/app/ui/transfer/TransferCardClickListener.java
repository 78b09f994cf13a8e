/*
 * One listener class serves two buttons, selected by kind. Kind 0 marks the local account as kept
 * and shows a long toast; kind 1 opens the delete-local-data dialog. The card is held as Object
 * and cast to TransferCard on each click, so it must be a TransferCard.
 */
package app.ui.transfer;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.account.AccountManager;
import app.core.StringResources2;
import app.sync.UserTransfer;

/**
 * Handles the "keep local account" button (kind 0) and the "delete data" button (kind 1) of a {@link TransferCard}.
 */
public final class TransferCardClickListener implements View.OnClickListener {
	public final int kind;
	public final Object card;

	public TransferCardClickListener(int i, Object card) {
		this.kind = i;
		this.card = card;
	}

	@Override public final void onClick(final View it) {
		switch (kind) {
			case 0:
				final AccountManager accountManager = AccountManager.instance;
				// AccountManager.instance must exist at click time, or the click throws
				// MissingApplicationException.
				if (accountManager == null) {
					throw new app.base2.BaseApplication.MissingApplicationException(AccountManager.class);
				}
				// Setting keepLocalAccount to true makes TransferCard.showOptions false, because
				// TransferPredicate requires that field to be false.
				accountManager.userData.keepLocalAccount.getUnsafeMutable().setValue(Boolean.TRUE);
				Toast.makeText(((TransferCard) this.card).getContext(), StringResources2.everyfad_sync_transfer_card_keep_local_account_disclaimer, Toast.LENGTH_LONG).show();
				break;
			case 1:
				final UserTransfer.Dialogs dialogs = UserTransfer.dialogs;
				final Context context = ((TransferCard) this.card).getContext();
				dialogs.showDeleteLocalDataDialog(context);
				break;
			default:
				throw null;
		}

	}
}
