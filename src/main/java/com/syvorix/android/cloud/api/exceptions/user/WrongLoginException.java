/*
 * Reports that a login was rejected and maps it to a localized message. It adds nothing to
 * UserException beyond that message.
 */
package com.syvorix.android.cloud.api.exceptions.user;

import android.content.Context;

import app.account.StringResources;
import app.ui.util.ErrorMessage;
import fema.response.FemaResponse;

public class WrongLoginException extends UserException implements ErrorMessage {
    public WrongLoginException(FemaResponse response) {
        super(response);
    }

    public WrongLoginException(String message, FemaResponse response) {
        super(message, response);
    }

    public WrongLoginException(String message, Throwable cause, FemaResponse response) {
        super(message, cause, response);
    }

    public WrongLoginException(Throwable cause, FemaResponse response) {
        super(cause, response);
    }

    @Override
    public String toErrorString(Context context) {
        // The string takes no format arguments, so the response's details never reach the text
        // shown.
        return context.getString(StringResources.users_error_wrong_login);
    }
}
