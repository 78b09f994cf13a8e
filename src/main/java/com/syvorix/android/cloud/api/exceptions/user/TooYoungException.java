/*
 * Signals an account error that turns into a user-facing message through ErrorMessage. All four
 * constructors pass straight through to UserException, so the requesting-user fields behave as
 * they do there.
 */
package com.syvorix.android.cloud.api.exceptions.user;

import android.content.Context;

import app.account.StringResources;
import app.ui.util.ErrorMessage;
import fema.response.FemaResponse;

public class TooYoungException extends UserException implements ErrorMessage {
    public TooYoungException(FemaResponse response) {
        super(response);
    }

    public TooYoungException(String message, FemaResponse response) {
        super(message, response);
    }

    public TooYoungException(String message, Throwable cause, FemaResponse response) {
        super(message, cause, response);
    }

    public TooYoungException(Throwable cause, FemaResponse response) {
        super(cause, response);
    }

    @Override
    public String toErrorString(Context context) {
        // Fills the resource's format argument with the fixed value 13, so the string must have
        // exactly one placeholder that accepts an int.
        return context.getString(StringResources.users_error_too_young, 13);
    }
}
