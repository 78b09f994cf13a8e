/*
 * Confirms a user's email address by posting a verification token to the user API.
 * createDownloader sends the token in the POST body. request parses the reply as an entity map
 * with "user" passed to the parser, hands it to UserFetcher.fetchCurrentUser, and broadcasts a
 * refresh for that user's uid through RefreshAccountReceiver before returning Response. Response
 * extends ApiDownloadResult directly, unlike the other requests shown. It offers two accessors
 * that both cast response() to the typed response, one declared with the base FemaResponse type.
 */
package app.user.email;

import androidx.annotation.NonNull;
import fema.response.exception.ApiException;

import com.syvorix.android.cloud.api.exceptions.user.EmailAlreadyVerifiedException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredVerifyEmailTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidVerifyEmailTokenException;
import com.syvorix.android.femaentities.entities.User;

import app.devices.disconnect.RegisteredStrings;
import app.account.sync.RefreshAccountReceiver;
import app.account.session.UserFetcher;
import app.account.session.UserRequest;
import app.base.http.UserUidHttpResponse;
import app.base2.BaseApplication;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.HttpRequest;
import app.json.JsonObject;
import entity.map.parse.EntityMapDownloadParser;
import entity.map.parse.EntityMapDownloadParser.EntityMapResult;
import fema.response.FemaResponse;
import fema.response.HttpResponse;

public final class VerifyEmail extends UserRequest {

    public final String token;

    /**
     * Unlike the other requests, no account is passed on; the implicit no-argument UserRequest
     * constructor runs.
     */
    public VerifyEmail(@NonNull String token) {
        this.token = token;
    }

    @Override
    public HttpRequest createDownloader() {
        HttpRequest d = new RegisteredStrings(1, "https://api.users.example", "user/email/verify");
        d.setMethod(HttpMethod.POST);
        // The token travels in the POST body, so it is not placed in the URL.
        d.addParam("token", token, HttpParamType.POST);
        return d;
    }

    @Override
    public ApiDownloadResult request(HttpRequest raw) throws ApiException, InterruptedException {
        UserUidHttpResponse<EntityMapResult<JsonObject<?>>> response = (UserUidHttpResponse<EntityMapResult<JsonObject<?>>>) new EntityMapDownloadParser(raw, "user").execute();

        // The next line calls user.getUid(), so a null return here would throw
        // NullPointerException before any refresh is sent.
        User user = UserFetcher.fetchCurrentUser(response, true);
        // Runs only after fetchCurrentUser succeeds, so the refresh carries the uid of the user
        // just parsed from the reply.
        RefreshAccountReceiver.sendRefreshAccountInfo(BaseApplication.getInstance(), user.getUid());
        Response rr = new Response(response, null);
        return rr;
    }

    @Override
    public ApiDownloadResult createResult(FemaResponse httpResponse, Exception exception) {
        // The cast accepts null or a UserUidHttpResponse; any other FemaResponse throws
        // ClassCastException.
        return new Response((UserUidHttpResponse<EntityMapResult<JsonObject<?>>>) httpResponse, exception);
    }

    public static final class Response extends ApiDownloadResult {

        /**
         * @param response  The response from the server
         * @param exception The exception that occurred, if any
         */
        public Response(UserUidHttpResponse<EntityMapResult<JsonObject<?>>> response, Exception exception) {
            super(response, exception);
        }

        @Override
        public FemaResponse getResponse() throws AbortedError, ConnectionError, UnexpectedResponseError, GenericError, ExpiredVerifyEmailTokenException, InvalidVerifyEmailTokenException, EmailAlreadyVerifiedException {
            // The throws clause names the errors that response() passes through unchanged; they
            // are rethrown as they are.
            try {
                // Any exception from response() or the cast lands in the catch below and leaves
                // through sneakyThrow unchanged.
                return (UserUidHttpResponse<EntityMapResult<JsonObject<?>>>) super.response();
            } catch (Throwable throwable) {
                // Writing throw before the call lets the compiler treat this branch as ending the
                // method, although sneakyThrow never returns normally.
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Returns the same value as getResponse but with the typed signature, so callers need no
         * cast; exceptions from response() propagate directly, without the catch.
         */
        public UserUidHttpResponse<EntityMapResult<JsonObject<?>>> getVerifyResponse() throws AbortedError, ConnectionError, UnexpectedResponseError, GenericError, ExpiredVerifyEmailTokenException, InvalidVerifyEmailTokenException, EmailAlreadyVerifiedException {
            return (UserUidHttpResponse<EntityMapResult<JsonObject<?>>>) super.response();
        }

        // Rethrows any exception from response() without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Because T is erased, the cast is never checked at runtime, so the original
            // Throwable, checked or not, is thrown as is; the RuntimeException return type exists
            // only so callers can write throw before the call.
            throw (T) thrown;
        }
    }
}
