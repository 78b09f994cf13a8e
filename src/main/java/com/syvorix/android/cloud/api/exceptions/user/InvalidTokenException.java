/*
 * Abstract parent that groups invalid-token errors, so callers can catch every unrecognized token
 * with a single type.
 */
package com.syvorix.android.cloud.api.exceptions.user;

import fema.response.FemaResponse;

/**
 * Base class for any {@link UserException} which involves invalid token errors
 */
public abstract class InvalidTokenException extends UserException {

	/**
	 * Every constructor only forwards the message, cause and response to UserException.
	 */
	public InvalidTokenException(FemaResponse response) {
		super(response);
	}

	public InvalidTokenException(String detailMessage, FemaResponse response) {
		super(detailMessage, response);
	}

	public InvalidTokenException(String detailMessage, Throwable throwable, FemaResponse response) {
		super(detailMessage, throwable, response);
	}

	public InvalidTokenException(Throwable throwable, FemaResponse response) {
		super(throwable, response);
	}

}
