/*
 * A login-or-register dialog that closes the drawer whichever choice the user makes.
 */
package app.accounts.stack;

import android.content.Context;

import app.account.LoginOrRegisterDialog;

/**
 * Login or register dialog that hides the drawer when it completes
 */
public final class AccountSheetCallback extends LoginOrRegisterDialog {
    /**
     * The dropdown is kept only to reach its drawer through hideDrawer.
     */
    public final AccountDropdownView view;

    public AccountSheetCallback(AccountDropdownView view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    public void onLoginSelected() {
        AccountDropdownView.hideDrawer(view);
    }

    @Override
    public void onRegisterSelected() {
        AccountDropdownView.hideDrawer(view);
    }
}
