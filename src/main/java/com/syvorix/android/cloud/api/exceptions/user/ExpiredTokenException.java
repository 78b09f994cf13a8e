/*
 * Abstract parent that groups expired-token errors, so callers can catch every kind of expiry with
 * a single type.
 */
package com.syvorix.android.cloud.api.exceptions.user;

import fema.response.FemaResponse;

/**
 * Base class for any {@link UserException} which involves token expiration errors
 */
public abstract class ExpiredTokenException extends UserException {

	/**
	 * Every constructor only forwards the message, cause and response to UserException.
	 */
	public ExpiredTokenException(FemaResponse response) {
		super(response);
	}

	public ExpiredTokenException(String detailMessage, FemaResponse response) {
		super(detailMessage, response);
	}

	public ExpiredTokenException(String detailMessage, Throwable throwable, FemaResponse response) {
		super(detailMessage, throwable, response);
	}

	public ExpiredTokenException(Throwable throwable, FemaResponse response) {
		super(throwable, response);
	}
}
