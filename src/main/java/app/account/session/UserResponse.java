package app.account.session;

import app.base.http.UserUidHttpResponse;
import app.download.api.ApiDownloadResult;

/**
 * Result type for user requests; adds nothing to ApiDownloadResult.
 */
public class UserResponse<T, R extends UserUidHttpResponse<T>> extends ApiDownloadResult<T, R> {

    public UserResponse(R res, Exception ex) {
        super(res, ex);
    }

}
