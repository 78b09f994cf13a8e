package user.password;

import androidx.annotation.NonNull;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.WrongLoginException;
import com.syvorix.android.cloud.api.exceptions.user.WrongPasswordException;

import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.HttpRequest;
import app.account.AccountManager;
import app.account.session.UserRequest;
import app.account.session.UserResponse;
import app.devices.disconnect.RegisteredStrings;
import app.base.http.UserUidHttpResponse;
import app.base2.BaseApplication;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import fema.response.FemaResponse;
import app.util.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class provides the download operations to change an user's password.
 */
public final class PasswordChange extends UserRequest {
    /**
     * The uid of the user whose password is changed.
     */
    public final String userUid;

    /**
     * The new password to use.
     */
    public final String newPassword;

    /**
     * If true, also invalidates all other login tokens.
     */
    public final boolean invalidateTokens;

    /**
     * Create an instance to change password on the remote API given the
     * various parameter to send to the server.
     *
     * @param userUid uid of the user to change password
     * @param password old password of the user
     * @param newPassword the new password to set to the user
     * @param invalidateTokens if true other login tokens will be invalidated, otherwise nothing happens to them
     * @throws NullPointerException if any of the parameter is null
     */
    public PasswordChange(@NonNull String userUid, @NonNull String password, @NonNull String newPassword, boolean invalidateTokens) {
        // The old password goes to the base request as a credential; it is never added as a
        // parameter here.
        super(userUid,password);
        Intrinsics.checkNotNullParameter(userUid, "userUid");
        Intrinsics.checkNotNullParameter(password, "oldPassword");
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        /**
         * The uid of the user whose password is changed.
         */
        this.userUid = userUid;
        /**
         * The new password to use.
         */
        this.newPassword = newPassword;
        /**
         * If true, also invalidates all other login tokens.
         */
        this.invalidateTokens = invalidateTokens;

    }

    @Override
    @NonNull
    public HttpRequest createDownloader() {
        // PUT with the new password in the body and the invalidate flag in the query string.
        RegisteredStrings downloader = new RegisteredStrings(1, "https://api.users.example", "user/password/change");
        downloader.setMethod(HttpMethod.PUT);
        downloader.addParam("new_password", newPassword, HttpParamType.POST);
        downloader.addBooleanParam("invalidate_tokens", invalidateTokens, HttpParamType.GET);
        return downloader;
    }

    @NonNull
    @Override
    public ApiDownloadResult request(@NonNull HttpRequest httpDownloader) throws fema.response.exception.ApiException, InterruptedException {
        // The reply data is the new login token as a plain string.
        final UserUidHttpResponse<String> response = (UserUidHttpResponse<String>) CommonHelpers.buildAdapter((RegisteredStrings) httpDownloader,"httpDownloader", (RegisteredStrings) httpDownloader);
        String data = (String) response.getData();
        // Throws if the server sent no token, before any local state is changed.
        Intrinsics.checkNotNullExpressionValue(data,"newToken");
        String newToken = data;
        //set to AccountManager the new token received
        AccountManager instance = AccountManager.instance;
        // Throws if AccountManager was never initialized. The token is then not stored and no
        // result is returned.
        if(instance==null){
            throw new BaseApplication.MissingApplicationException(AccountManager.class);
        }
        Intrinsics.checkNotNull(instance);
        // The new token is stored before returning so that later requests use the token issued for
        // the new password.
        instance.updateToken(userUid, newToken, true);
        Intrinsics.checkNotNullParameter(newToken, "newToken");
        PasswordChangeResponse result = new PasswordChangeResponse(response, null);
        return result;
    }

    @NonNull
    @Override
    public ApiDownloadResult createResult(FemaResponse baseResponse, Exception e) {
        // Error path: the exception is wrapped in the result rather than thrown.
        return new PasswordChangeResponse((UserUidHttpResponse<String>) baseResponse,e);
    }

    /**
     * This classes wraps the real response from the api so
     * it can be used with the library.
     */
    public final static class PasswordChangeResponse extends UserResponse {

        /**
         * Initialize a new instance wrapping the response provided and
         * associating an error.
         *
         * @param response     the response
         * @param errorMessage the error that occurred during the request, if present
         */
        public PasswordChangeResponse(UserUidHttpResponse<String> response, Exception errorMessage) {
            super(response, errorMessage);
        }

        /**
         * The throws clause names the errors that response() passes through unchanged; any other
         * error comes wrapped in GenericError.
         */
        @Override
        public UserUidHttpResponse<String> getResponse() throws ConnectionError, UnexpectedResponseError, GenericError, AbortedError, InvalidLoginException, WrongLoginException, ChangedPasswordException, WrongPasswordException, InvalidPasswordException {
            return (UserUidHttpResponse<String>) response();
        }

        /**
         * This re-declares the errors of getResponse, so the compiler forces callers of
         * this method to handle them.
         */
        public UserUidHttpResponse<String> getTypedResponse()  throws ConnectionError, UnexpectedResponseError, GenericError, AbortedError, InvalidLoginException, WrongLoginException, ChangedPasswordException, WrongPasswordException, InvalidPasswordException {
            return getResponse();
        }
    }
}
