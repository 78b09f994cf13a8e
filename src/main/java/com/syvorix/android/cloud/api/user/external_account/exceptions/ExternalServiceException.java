/*
 * Serves as the abstract base for errors from external account services, built from a plain
 * HttpResponse rather than the richer response type the user errors use.
 */
package com.syvorix.android.cloud.api.user.external_account.exceptions;

import app.collect.MapFactory;
import fema.response.HttpResponse;
import fema.response.exception.ApiException;

import java.util.Collections;
import java.util.Map;

public abstract class ExternalServiceException extends ApiException {

    /**
     * Built from no pairs, so this error-name table is empty and no name resolves to a subclass
     * through it.
     */
    public static final Map<String, Class<? extends ApiException>> EXTERNAL_SERVICES_EXCEPTIONS_MAP = Collections.unmodifiableMap(MapFactory.ofPairs());

    public ExternalServiceException(HttpResponse response) {
        super(response);
    }

    public ExternalServiceException(String message, HttpResponse response) {
        super(message, response);
    }

    public ExternalServiceException(String message, Throwable cause, HttpResponse response) {
        super(message, cause, response);
    }

    public ExternalServiceException(Throwable cause, HttpResponse response) {
        super(cause, response);
    }

}
