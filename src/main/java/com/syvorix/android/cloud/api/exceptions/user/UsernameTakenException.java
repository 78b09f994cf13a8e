/*
 * Signals that a requested username is already in use and maps that to a localized message. Its
 * constructors only forward to UserException.
 */
package com.syvorix.android.cloud.api.exceptions.user;

import android.content.Context;

import app.account.StringResources;
import app.ui.util.ErrorMessage;
import fema.response.FemaResponse;

public class UsernameTakenException extends UserException implements ErrorMessage {
    public UsernameTakenException(FemaResponse response) {
        super(response);
    }

    public UsernameTakenException(String message, FemaResponse response) {
        super(message, response);
    }

    public UsernameTakenException(String message, Throwable cause, FemaResponse response) {
        super(message, cause, response);
    }

    public UsernameTakenException(Throwable cause, FemaResponse response) {
        super(cause, response);
    }

    @Override
    public String toErrorString(Context context) {
        // Uses the same string that the username-availability check shows, so both paths give the
        // user identical wording.
        return context.getString(StringResources.users_username_check_username_not_available);
    }
}
