/*
 * User API error for a failed login with a wrong username or password; as an ErrorMessage it turns
 * itself into a localized text.
 */
package com.syvorix.android.cloud.api.exceptions.user;

import android.content.Context;

import app.account.StringResources;
import app.ui.util.ErrorMessage;
import fema.response.FemaResponse;

/**
 * Api exception raised when user login failed due to an invalid username or password
 */
public class InvalidLoginException extends UserException implements ErrorMessage {

	public InvalidLoginException(FemaResponse response) {
		super(response);
	}

	public InvalidLoginException(String detailMessage, FemaResponse response) {
		super(detailMessage, response);
	}

	public InvalidLoginException(String detailMessage, Throwable throwable, FemaResponse response) {
		super(detailMessage, throwable, response);
	}

	public InvalidLoginException(Throwable throwable, FemaResponse response) {
		super(throwable, response);
	}

	@Override
	public String toErrorString(Context context) {
		return context.getString(StringResources.users_error_invalid_login);
	}
}
