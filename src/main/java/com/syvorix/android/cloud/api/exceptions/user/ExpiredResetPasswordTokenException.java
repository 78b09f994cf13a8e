/*
 * Concrete expired-token error for password recovery; it adds no behaviour and, unlike the login
 * variant, implements no ErrorMessage or reauthentication handling.
 */
package com.syvorix.android.cloud.api.exceptions.user;

import fema.response.FemaResponse;

/**
 * Api exception raised when a password recovery token is recognized but it's expired
 */
public class ExpiredResetPasswordTokenException extends ExpiredTokenException {

	/**
	 * Every constructor just forwards the message, cause and response to ExpiredTokenException.
	 */
	public ExpiredResetPasswordTokenException(FemaResponse response) {
		super(response);
	}

	public ExpiredResetPasswordTokenException(String detailMessage, FemaResponse response) {
		super(detailMessage, response);
	}

	public ExpiredResetPasswordTokenException(String detailMessage, Throwable throwable, FemaResponse response) {
		super(detailMessage, throwable, response);
	}

	public ExpiredResetPasswordTokenException(Throwable throwable, FemaResponse response) {
		super(throwable, response);
	}
}
