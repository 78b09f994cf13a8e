/*
 * Handles a tap on an account row in the picker: it runs the picker's onActionPerformed callback,
 * then asks AccountManager to switch to the row's account, throwing NotInitializedException if
 * AccountManager is absent.
 */
package app.account;

import android.view.View;

import app.base2.BaseApplication;

import kotlin.jvm.internal.Intrinsics;

public final class UserClickListener implements View.OnClickListener {
    public final UserAccount user;
    public final UserPickerView parent;

    public UserClickListener(final UserPickerView userPickerView, final UserAccount user) {
        parent = userPickerView;
        this.user = user;
    }

    @Override
    public final void onClick(final View v) {
        parent.getOnActionPerformed().invoke();
        final AccountManager accountManager = AccountManager.instance;
        if(accountManager == null) {
            throw new BaseApplication.NotInitializedException(AccountManager.class);
        }
        Intrinsics.checkNotNull(accountManager);
        // The callback runs before the switch, so it fires even if the switch throws.
        accountManager.switchToUser(user, true, false);
    }
}
