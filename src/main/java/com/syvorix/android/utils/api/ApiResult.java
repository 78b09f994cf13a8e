/*
 * Carries either a response value or the exception that replaced it. response() returns the value
 * when there is no error. Otherwise it checks the error against the exceptions declared by the
 * runtime class's getResponse. If one matches, the error itself is rethrown through RethrowHelper;
 * if none does, it is wrapped in GenericError together with the value.
 */
package com.syvorix.android.utils.api;

import androidx.annotation.Keep;

import app.ui.util.RethrowHelper;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;

import fema.response.HttpResponse;
import fema.response.exception.ApiException;

import java.lang.reflect.Method;

public abstract class ApiResult<E extends HttpResponse> {

    public final E value;
    public final Exception error;

    public ApiResult(E value, Exception error) {
        this.value = value;
        this.error = error;
    }

    @Keep
    public abstract E getResponse() throws AbortedError, ConnectionError, UnexpectedResponseError, GenericError, ApiException;

    public E response() throws AbortedError, ConnectionError, UnexpectedResponseError, GenericError {
        if (error != null) {
            try {
                // Looked up on the runtime subclass, so that subclass's own throws clause for
                // getResponse decides which errors pass through unchanged.
                Method fuction = getClass().getMethod("getResponse");
                Class[] exceptions = fuction.getExceptionTypes();
                for (Class clazz : exceptions) {
                    if (clazz.isAssignableFrom(error.getClass())) {
                        // The helper's constructor throws the pending exception, rethrowing it unchecked
                        synchronized (RethrowHelper.class) {
                            RethrowHelper.pending = error;
                            try {
                                RethrowHelper.class.newInstance();
                            } catch (InstantiationException | IllegalAccessException ee) {
                            } finally {
                                RethrowHelper.pending = null;
                            }
                        }
                        // Only reached if newInstance did not throw the pending error.
                        throw new IllegalStateException(error);
                    }
                }
                throw new GenericError(error, value);
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
        }
        return value;
    }
}
