/*
 * Reports a rejected password and maps it to a localized message. Its constructors add no state
 * beyond what UserException reads from the response.
 */
package com.syvorix.android.cloud.api.exceptions.user;

import android.content.Context;

import app.account.StringResources;
import app.ui.util.ErrorMessage;
import fema.response.FemaResponse;

public class WrongPasswordException extends UserException implements ErrorMessage {
    public WrongPasswordException(FemaResponse response) {
        super(response);
    }

    public WrongPasswordException(String message, FemaResponse response) {
        super(message, response);
    }

    public WrongPasswordException(String message, Throwable cause, FemaResponse response) {
        super(message, cause, response);
    }

    public WrongPasswordException(Throwable cause, FemaResponse response) {
        super(cause, response);
    }

    @Override
    public String toErrorString(Context context) {
        // Gives a fixed resource string, independent of the response, the cause or the attached
        // user.
        return context.getString(StringResources.users_error_wrong_password);
    }
}
