/*
 * A click listener that opens the login-or-register sheet for its dropdown;
 * DropdownVisibilityUpdater puts it on the arrow when exactly one user exists.
 */
package app.accounts.stack;

import android.view.View;

/**
 * Open the account sheet
 */
public final class AddAccountClickListener implements View.OnClickListener {
    public final AccountDropdownView owner;

    public AddAccountClickListener(AccountDropdownView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        AccountDropdownView.showAccountSheet(owner);
    }
}
