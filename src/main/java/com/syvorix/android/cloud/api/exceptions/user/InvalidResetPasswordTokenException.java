/*
 * Concrete invalid-token error for password recovery; it adds no behaviour and implements no
 * ErrorMessage or reauthentication handling.
 */
package com.syvorix.android.cloud.api.exceptions.user;

import fema.response.FemaResponse;

/**
 * Api exception raised when a password recovery token is not recognized
 */
public class InvalidResetPasswordTokenException extends InvalidTokenException {

	/**
	 * Every constructor just forwards the message, cause and response to InvalidTokenException.
	 */
	public InvalidResetPasswordTokenException(FemaResponse response) {
		super(response);
	}

	public InvalidResetPasswordTokenException(String detailMessage, FemaResponse response) {
		super(detailMessage, response);
	}

	public InvalidResetPasswordTokenException(String detailMessage, Throwable throwable, FemaResponse response) {
		super(detailMessage, throwable, response);
	}

	public InvalidResetPasswordTokenException(Throwable throwable, FemaResponse response) {
		super(throwable, response);
	}

}
