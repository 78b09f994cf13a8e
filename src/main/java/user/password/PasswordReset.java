package user.password;

import androidx.annotation.NonNull;

import com.syvorix.android.cloud.api.exceptions.user.ExpiredResetPasswordTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidResetPasswordTokenException;

import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.HttpRequest;
import app.json.JsonObject;
import app.account.AccountManager;
import app.account.session.UserRequest;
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
 * This class provides the download operations to reset an user's password
 * using a reset password token.
 */
public final class PasswordReset extends UserRequest {
    /**
     * The reset password token to use
     */
    public final String token;

    /**
     * The new password to use.
     */
    public final String newPassword;

    /**
     * If true, also invalidates all other login tokens.
     */
    public final boolean invalidateTokens;

    /**
     * Create an instance to perform the reset password given the
     * various parameter to send to the server.
     *
     * @param token a reset password token (NOT A LOGIN TOKEN)
     * @param newPassword the new password to set to the user
     * @param invalidateTokens if true other login tokens will be invalidated, otherwise nothing happens to them
     * @throws NullPointerException if any of the parameter is null
     */
    public PasswordReset(@NonNull String token, @NonNull String newPassword, boolean invalidateTokens) {
        // No user or password is passed: the reset token alone identifies the account. This is why
        // the user uid has to come from the reply.
        super();
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        /**
         * The reset password token to use
         */
        this.token = token;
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
        //-- GET PARAMS --//
        HttpParamType getParamType = HttpParamType.GET;

        // PUT with the token and the flag in the query string and the new password in the body.
        RegisteredStrings downloader = new RegisteredStrings(1, "https://api.users.example", "user/password/reset");
        downloader.setMethod(HttpMethod.PUT);
        downloader.addParam("token", token, getParamType);
        downloader.addParam("new_password", newPassword, HttpParamType.POST);
        downloader.addBooleanParam("invalidate_tokens", invalidateTokens, getParamType);
        return downloader;
    }

    @NonNull
    @Override
    public ApiDownloadResult request(@NonNull HttpRequest httpDownloader) throws fema.response.exception.ApiException, InterruptedException {
        // The reply data is a JSON object holding "user_uid" and "token".
        final UserUidHttpResponse<JsonObject<?>> response = (UserUidHttpResponse<JsonObject<?>>) CommonHelpers.buildAdapter((RegisteredStrings) httpDownloader,"httpDownloader", (RegisteredStrings) httpDownloader);
        //extract parameters from the response
        JsonObject<?> data = (JsonObject<?>) response.getData();
        // Throws if the reply carries no data, before anything is read from it or stored.
        Intrinsics.checkNotNullExpressionValue(data,"response");
        JsonObject<?> jsonObject = data;
        // The only source of the user uid, since the request itself never named a user.
        final String userUid = jsonObject.getString("user_uid");
        final String newToken = jsonObject.getString("token");
        //set to AccountManager the new token received
        AccountManager instance = AccountManager.instance;
        // Throws if AccountManager was never initialized. The new login token is then not stored
        // and no result is returned.
        if(instance==null){
            throw new BaseApplication.MissingApplicationException(AccountManager.class);
        }
        Intrinsics.checkNotNull(instance);
        // Stores the new login token under the user uid from the reply, making the reset also log
        // that user in locally.
        instance.updateToken(userUid, newToken, true);
        Intrinsics.checkNotNullParameter(userUid, "userUid");
        Intrinsics.checkNotNullParameter(newToken, "token");
        PasswordResetResponse result = new PasswordResetResponse(response, null);
        return result;
    }

    @NonNull
    @Override
    public ApiDownloadResult createResult(FemaResponse baseResponse, Exception e) {
        // Error path: the exception is wrapped in the result rather than thrown.
        return new PasswordResetResponse((UserUidHttpResponse<JsonObject<?>>) baseResponse,e);
    }

    /**
     * This classes wraps the real response from the api so
     * it can be used with the library.
     */
    public final static class PasswordResetResponse extends ApiDownloadResult {

        /**
         * Initialize a new instance wrapping the response provided and
         * associating an error.
         *
         * @param response     the response
         * @param errorMessage the error that occurred during the request, if present
         */
        public PasswordResetResponse(UserUidHttpResponse<JsonObject<?>> response, Exception errorMessage) {
            super(response, errorMessage);
        }

        /**
         * The throws clause names the errors that response() passes through unchanged; any other
         * error comes wrapped in GenericError.
         */
        @Override
        public UserUidHttpResponse<JsonObject<?>> getResponse() throws AbortedError, ConnectionError, UnexpectedResponseError, GenericError, InvalidResetPasswordTokenException, ExpiredResetPasswordTokenException {
            return (UserUidHttpResponse<JsonObject<?>>) response();
        }

        /**
         * This re-declares the reset-token errors of getResponse, so the compiler forces
         * callers of this method to handle them.
         */
        public UserUidHttpResponse<JsonObject<?>> getTypedResponse()  throws AbortedError, ConnectionError, UnexpectedResponseError, GenericError, InvalidResetPasswordTokenException, ExpiredResetPasswordTokenException {
            return getResponse();
        }
    }
}
