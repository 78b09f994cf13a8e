package app.accounts;

import android.view.View;

import app.account.UserAccount;

import kotlin.Pair;

/**
 * Opens the account type dialog for the pair's first element, which must be a UserAccount.
 */
public final class AccountActionClickListener implements View.OnClickListener {

	public final TelreDorView.AccountActionHost owner;
	public final Pair<?, ?> pair;

	public AccountActionClickListener(TelreDorView.AccountActionHost accountActionHost, Pair<?, ?> pair2) {
		owner = accountActionHost;
		pair = pair2;
	}

	@Override
	public final void onClick(View v) {
		owner.outer.showAccountTypeDialog((UserAccount) pair.getFirst());
	}
}
