/*
 * Result wrapper for requests made with a user's login token. getResponse hands back the stored
 * response cast to R, and its throws clause lists the token, device, password and deleted-user
 * exceptions that callers must handle alongside the download errors.
 */
package app.account.session;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException;
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException;
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException;

import app.base.http.UserUidHttpResponse;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import fema.response.exception.ApiException;

public class TokenResult<T, R extends UserUidHttpResponse<T>> extends ApiDownloadResult<T, R> {

    public TokenResult(R res, Exception ex) {
        super(res, ex);
    }

    @Override
    public R getResponse() throws AbortedError, ConnectionError, GenericError, UnexpectedResponseError, InvalidLoginTokenException, WrongDeviceException, RevokedDeviceException, ExpiredLoginTokenException, ChangedPasswordException, UserDeletedException, ApiException {
        // The cast is unchecked because R is erased at runtime, so a mismatched response fails
        // only where the caller uses it.
        return (R) response();
    }
}
