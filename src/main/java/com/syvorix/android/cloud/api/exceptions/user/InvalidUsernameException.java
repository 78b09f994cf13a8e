/*
 * User API error for a username the server rejects as invalid when registering or changing it; as
 * an ErrorMessage it turns itself into a localized text.
 */
package com.syvorix.android.cloud.api.exceptions.user;

import android.content.Context;

import app.account.StringResources;
import app.ui.util.ErrorMessage;
import fema.response.FemaResponse;

/**
 * Api exception raised when user tried to register or change its username to one which is invalid
 */
public class InvalidUsernameException extends UserException implements ErrorMessage {

	public InvalidUsernameException(FemaResponse response) {
		super(response);
	}

	public InvalidUsernameException(String detailMessage, FemaResponse response) {
		super(detailMessage, response);
	}

	public InvalidUsernameException(String detailMessage, Throwable throwable, FemaResponse response) {
		super(detailMessage, throwable, response);
	}

	public InvalidUsernameException(Throwable throwable, FemaResponse response) {
		super(throwable, response);
	}

	@Override
	public String toErrorString(Context context) {
		return context.getString(StringResources.users_username_check_username_invalid);
	}

}
