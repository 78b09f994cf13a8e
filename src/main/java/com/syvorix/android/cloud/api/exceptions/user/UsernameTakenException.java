package com.syvorix.android.cloud.api.exceptions.user;

import android.content.Context;

import app.account.StringResources;
import app.ui.util.ErrorMessage;
import lib.core.net.ApiResponse;

/**
 * Shown when the chosen username is already in use by another account.
 */
public class UsernameTakenException extends UserException implements ErrorMessage {
    public UsernameTakenException(ApiResponse response) {
        super(response);
    }

    public UsernameTakenException(String message, ApiResponse response) {
        super(message, response);
    }

    public UsernameTakenException(String message, Throwable cause, ApiResponse response) {
        super(message, cause, response);
    }

    public UsernameTakenException(Throwable cause, ApiResponse response) {
        super(cause, response);
    }

    @Override
    public String toErrorString(Context context) {
        // Reuses the username-check message, so it reads the same as the live availability check.
        return context.getString(StringResources.users_username_check_username_not_available);
    }
}
