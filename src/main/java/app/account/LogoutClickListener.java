/*
 * Logs out one stored account when the dialog button it is attached to is clicked.
 */
package app.account;

import android.content.DialogInterface;

import app.base2.BaseApplication;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final UserAccount user;

    /**
     * Throws NotInitializedException while AccountManager has no instance. The which argument is
     * ignored, so any button using this listener logs out.
     */
    public final void onClick(DialogInterface dialog, int which) {
        AccountManager manager = AccountManager.instance;
        if (manager == null) {
            throw new BaseApplication.NotInitializedException(AccountManager.class);
        }
        Intrinsics.checkNotNull(manager);
        manager.logoutUser(this.user, true, false);
    }

    public LogoutClickListener(UserAccount user) {
        this.user = user;
    }
}
