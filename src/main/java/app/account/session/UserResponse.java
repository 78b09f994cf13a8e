/*
 * Generic result wrapper for user requests whose getResponse declares only the download errors
 * plus the broad ApiException. Login's LoginResponse extends it and narrows those to
 * login-specific exceptions.
 */
package app.account.session;

import app.base.http.UserUidHttpResponse;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import fema.response.exception.ApiException;

public class UserResponse<T, R extends UserUidHttpResponse<T>> extends ApiDownloadResult<T, R> {

    public UserResponse(R res, Exception ex) {
        super(res, ex);
    }

    /**
     * The stored response, or the stored error rethrown.
     */
    @Override
    public R getResponse() throws AbortedError, ConnectionError, UnexpectedResponseError, GenericError, ApiException {
        return (R) response();
    }

}
