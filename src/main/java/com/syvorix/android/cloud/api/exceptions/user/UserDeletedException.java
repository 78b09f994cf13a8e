/*
 * Signals that the account behind a request is gone: it gives a fixed user-facing message, and as
 * a CatastrophicExceptionHandler it logs that user out. The logout only happens if a caller
 * attached the user beforehand with setRequestingUser.
 */
package com.syvorix.android.cloud.api.exceptions.user;

import android.content.Context;

import app.account.AccountManager;
import app.account.StringResources;
import app.account.UserAccount;
import app.net.crash.CatastrophicExceptionHandler;
import app.ui.util.ErrorMessage;
import app.base2.BaseApplication;
import fema.response.FemaResponse;

public class UserDeletedException extends UserException implements ErrorMessage, CatastrophicExceptionHandler {

    public UserDeletedException(FemaResponse response) {
        super(response);
    }

    public UserDeletedException(String message, FemaResponse response) {
        super(message, response);
    }

    public UserDeletedException(String message, Throwable cause, FemaResponse response) {
        super(message, cause, response);
    }

    public UserDeletedException(Throwable cause, FemaResponse response) {
        super(cause, response);
    }

    @Override
    public String toErrorString(Context context) {
        return context.getString(StringResources.users_error_user_deleted);
    }

    @Override
    public void handleCatastrophicException(Context applicationContext, boolean isAppInBackground, boolean restartApp) {
        // The user comes from basicUserInfo, which only setRequestingUser fills, so an exception
        // nobody tagged does nothing here. The background and restart flags are not used.
        UserAccount u = optRequestingUser();
        if (u != null) {
            AccountManager accountManager = AccountManager.instance;
            // Fails loudly when the account manager has not been set up yet, rather than silently
            // skipping the logout of a deleted account.
            if (accountManager == null) {
                throw new BaseApplication.NotInitializedException(AccountManager.class);
            }
            accountManager.logoutUser(u, true, false);
        }
    }
}
