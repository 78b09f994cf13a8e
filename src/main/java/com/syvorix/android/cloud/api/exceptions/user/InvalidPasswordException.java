/*
 * User API error for a password the server rejects when registering or changing it; as an
 * ErrorMessage it turns itself into a localized text.
 */
package com.syvorix.android.cloud.api.exceptions.user;

import android.content.Context;

import app.account.StringResources;
import app.ui.util.ErrorMessage;
import fema.response.FemaResponse;

/**
 * Api exception raised when the password that user tried to register or change to, is invalid
 */
public class InvalidPasswordException extends UserException implements ErrorMessage {

	public InvalidPasswordException(FemaResponse response) {
		super(response);
	}

	public InvalidPasswordException(String detailMessage, FemaResponse response) {
		super(detailMessage, response);
	}

	public InvalidPasswordException(String detailMessage, Throwable throwable, FemaResponse response) {
		super(detailMessage, throwable, response);
	}

	public InvalidPasswordException(Throwable throwable, FemaResponse response) {
		super(throwable, response);
	}

	@Override
	public String toErrorString(Context context) {
		return context.getString(StringResources.users_password_check_error_passwords_must_be_6_chars_long);
	}
}
