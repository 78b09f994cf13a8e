/*
 * Concrete expired-token error for email verification, adding no behaviour of its own.
 */
package com.syvorix.android.cloud.api.exceptions.user;

import fema.response.FemaResponse;

/**
 * It implements no ErrorMessage, so it gives no localized text of its own.
 */
public class ExpiredVerifyEmailTokenException extends ExpiredTokenException {

	public ExpiredVerifyEmailTokenException(FemaResponse response) {
		super(response);
	}

	public ExpiredVerifyEmailTokenException(String detailMessage, FemaResponse response) {
		super(detailMessage, response);
	}

	public ExpiredVerifyEmailTokenException(String detailMessage, Throwable throwable, FemaResponse response) {
		super(detailMessage, throwable, response);
	}

	public ExpiredVerifyEmailTokenException(Throwable throwable, FemaResponse response) {
		super(throwable, response);
	}
}
