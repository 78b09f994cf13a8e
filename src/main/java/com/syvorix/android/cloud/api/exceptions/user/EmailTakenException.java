package com.syvorix.android.cloud.api.exceptions.user;

import android.content.Context;

import app.account.StringResources;
import app.ui.util.ErrorMessage;
import fema.response.FemaResponse;

/**
 * Api exception raised when user tried to register or change its e-mail to one which is already stored
 */
public class EmailTakenException extends UserException implements ErrorMessage {

	/**
	 * The constructors only forward to UserException, keeping the originating response.
	 */
	public EmailTakenException(FemaResponse response) {
		super(response);
	}

	public EmailTakenException(String detailMessage, FemaResponse response) {
		super(detailMessage, response);
	}

	public EmailTakenException(String detailMessage, Throwable throwable, FemaResponse response) {
		super(detailMessage, throwable, response);
	}

	public EmailTakenException(Throwable throwable, FemaResponse response) {
		super(throwable, response);
	}


	/**
	 * Uses the same "email not available" text for both registration and email change.
	 */
	@Override
	public String toErrorString(Context context) {
		return context.getString(StringResources.users_email_check_email_not_available);
	}

}
