/*
 * Click listener that logs out the user of the stored account through the application-wide account
 * manager.
 */
package app.ui.account;

import android.view.View;

import app.account.AccountManager;
import app.account.UserAccount;
import app.base2.BaseApplication;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceSelectClickListener implements View.OnClickListener {
    public final UserAccount owner;

    public DeviceSelectClickListener(UserAccount owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        final AccountManager mgr = AccountManager.instance;
        // Clicking before the account manager has been created throws rather than failing
        // silently.
        if (mgr == null) {
            throw new BaseApplication.NotInitializedException(AccountManager.class);
        }
        Intrinsics.checkNotNull(mgr);
        // An account with no user is ignored, so the click then does nothing.
        if (owner.user != null)
            mgr.logoutUid(owner.user.getUid(), true, false);
    }
}
