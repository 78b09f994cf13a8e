/*
 * Opens the account type dialog of the owning TelreDorView when clicked, for the UserAccount held
 * as the first element of the captured pair.
 */
package app.accounts;

import android.view.View;

import app.account.UserAccount;

import kotlin.Pair;

public final class AccountActionClickListener implements View.OnClickListener {

	public final TelreDorView owner;
	public final Pair<?, ?> pair;

	public AccountActionClickListener(TelreDorView telreDorView, Pair<?, ?> pair2) {
		owner = telreDorView;
		pair = pair2;
	}

	@Override
	public final void onClick(View v) {
		owner.showAccountTypeDialog((UserAccount) pair.getFirst());
	}
}
