/*
 * Click listener made by AccountActionFactory that shows the account type dialog for the pair's
 * UserAccount.
 */
package app.accounts;

import android.view.View;

import app.account.UserAccount;

import kotlin.Pair;

public final class AccountSelectClickListener implements View.OnClickListener {

	public final AccountActionFactory owner;
	public final Pair<?, ?> pair;

	public AccountSelectClickListener(AccountActionFactory accountActionFactory, Pair<?, ?> pair2) {
		owner = accountActionFactory;
		pair = pair2;
	}

	@Override
	public final void onClick(View v) {
		// Goes through the factory to the TelreDorView.
		owner.owner.showAccountTypeDialog((UserAccount) pair.getFirst());
	}
}
