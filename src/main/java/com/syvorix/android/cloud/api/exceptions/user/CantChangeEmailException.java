/*
 * User API error for an account that can't change its email address; as an ErrorMessage it turns
 * itself into a localized text for display.
 */
package com.syvorix.android.cloud.api.exceptions.user;

import android.content.Context;

import app.account.StringResources;
import app.ui.util.ErrorMessage;
import fema.response.FemaResponse;

/**
 * Api exception raised when user tried to change his email though his account doesn't support this operation
 */
public class CantChangeEmailException extends UserException implements ErrorMessage {

	public CantChangeEmailException(FemaResponse response) {
		super(response);
	}

	public CantChangeEmailException(String detailMessage, FemaResponse response) {
		super(detailMessage, response);
	}

	public CantChangeEmailException(String detailMessage, Throwable throwable, FemaResponse response) {
		super(detailMessage, throwable, response);
	}

	public CantChangeEmailException(Throwable throwable, FemaResponse response) {
		super(throwable, response);
	}

	@Override
	public String toErrorString(Context context) {
		return context.getString(StringResources.users_email_change_error_cant_change);
	}

}
