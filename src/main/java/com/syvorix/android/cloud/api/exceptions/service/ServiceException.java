/*
 * Base type for service-level API errors; every constructor just forwards the message, cause and
 * FemaResponse to ApiException.
 */
package com.syvorix.android.cloud.api.exceptions.service;

import app.collect.MapFactory;
import fema.response.FemaResponse;
import fema.response.exception.ApiException;

import java.util.Collections;
import java.util.Map;

/**
 * Base class for any service exception
 */
public class ServiceException extends ApiException {

	/**
	 * Maps an error name to its exception class, with the single entry "InvalidService" mapping to
	 * InvalidServiceException; the unmodifiable wrapper makes a put on this map throw instead of
	 * changing it.
	 */
	public static final Map<String, Class<? extends ApiException>> SERVICE_EXCEPTIONS_MAP =
			Collections.unmodifiableMap(MapFactory.of(
					"InvalidService", InvalidServiceException.class
			));

	public ServiceException(FemaResponse response) {
		super(response);
	}

	public ServiceException(String detailMessage, FemaResponse response) {
		super(detailMessage, response);
	}

	public ServiceException(String detailMessage, Throwable throwable, FemaResponse response) {
		super(detailMessage, throwable, response);
	}

	public ServiceException(Throwable throwable, FemaResponse response) {
		super(throwable, response);
	}
}
