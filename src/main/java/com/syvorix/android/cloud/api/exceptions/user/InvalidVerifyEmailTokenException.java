/*
 * Concrete invalid-token error for email verification; it adds no behaviour and gives no localized
 * text of its own.
 */
package com.syvorix.android.cloud.api.exceptions.user;

import fema.response.FemaResponse;

/**
 * Api exception raised when mail verification token is invalid
 */
public class InvalidVerifyEmailTokenException extends InvalidTokenException {

	/**
	 * Every constructor just forwards the message, cause and response to InvalidTokenException.
	 */
	public InvalidVerifyEmailTokenException(FemaResponse response) {
		super(response);
	}

	public InvalidVerifyEmailTokenException(String detailMessage, FemaResponse response) {
		super(detailMessage, response);
	}

	public InvalidVerifyEmailTokenException(String detailMessage, Throwable throwable, FemaResponse response) {
		super(detailMessage, throwable, response);
	}

	public InvalidVerifyEmailTokenException(Throwable throwable, FemaResponse response) {
		super(throwable, response);
	}
}
