/*
 * User API error for an email address that the server rejects as invalid; as an ErrorMessage it
 * turns itself into a localized text for display.
 */
package com.syvorix.android.cloud.api.exceptions.user;

import android.content.Context;

import app.account.StringResources;
import app.ui.util.ErrorMessage;
import fema.response.FemaResponse;

/**
 * Api exception raised when user tried to register or change its e-mail to one which is invalid
 */
public class InvalidEmailException extends UserException implements ErrorMessage {

	public InvalidEmailException(FemaResponse response) {
		super(response);
	}

	public InvalidEmailException(String detailMessage, FemaResponse response) {
		super(detailMessage, response);
	}

	public InvalidEmailException(String detailMessage, Throwable throwable, FemaResponse response) {
		super(detailMessage, throwable, response);
	}

	public InvalidEmailException(Throwable throwable, FemaResponse response) {
		super(throwable, response);
	}

	@Override
	public String toErrorString(Context context) {
		return context.getString(StringResources.users_email_check_email_invalid);
	}
}
