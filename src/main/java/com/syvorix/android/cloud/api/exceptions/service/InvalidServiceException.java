package com.syvorix.android.cloud.api.exceptions.service;

import fema.response.FemaResponse;

/**
 * Api exception raised when client attempts to use a service that doesn't exist
 */
public class InvalidServiceException extends ServiceException {

	/**
	 * The constructors only forward to ServiceException. The originating response always travels
	 * with the message and cause.
	 */
	public InvalidServiceException(FemaResponse response) {
		super(response);
	}

	public InvalidServiceException(String detailMessage, FemaResponse response) {
		super(detailMessage, response);
	}

	public InvalidServiceException(String detailMessage, Throwable throwable, FemaResponse response) {
		super(detailMessage, throwable, response);
	}

	public InvalidServiceException(Throwable throwable, FemaResponse response) {
		super(throwable, response);
	}
}
