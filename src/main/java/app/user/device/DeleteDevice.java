/*
 * Deletes one of the signed-in user's devices through the user API. The constructor binds the
 * request to the active account. createDownloader builds a DELETE request that names the device by
 * its aggregation uid in the query string. request parses the reply as an entity map with "user"
 * passed to the parser, hands it to UserFetcher.fetchCurrentUser and then wraps it in Response.
 * createResult builds the same Response from a response and an exception, and Response.getResponse
 * casts back to the typed response while declaring the session errors callers face.
 */
package app.user.device;

import fema.response.FemaResponse;
import fema.response.exception.ApiException;
import androidx.annotation.NonNull;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException;
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException;
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;

import app.account.AccountManager;
import app.account.UserAccount;
import app.devices.disconnect.RegisteredStrings;
import app.account.session.TokenResult;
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
import app.util.ViewUtils;
import entity.map.parse.EntityMapDownloadParser;
import entity.map.parse.EntityMapDownloadParser.EntityMapResult;
import fema.response.HttpResponse;

public final class DeleteDevice extends UserRequest {

    /**
     * Device to delete; only its getUid() value is sent to the server.
     */
    public final UserDevice_Aggregation userDeviceAggregation;

    public final String deviceId=null;

    /**
     * @param userDeviceAggregation The device to delete
     */
    public DeleteDevice(@NonNull UserDevice_Aggregation userDeviceAggregation) {
        // The account is resolved inside the superclass call because that call must come first;
        // construction throws if AccountManager was never initialised.
        super(null, currentUser());
        this.userDeviceAggregation = userDeviceAggregation;
    }

    
    /**
     * Throws SingletonNotInitializedException when AccountManager.instance is null rather than
     * failing with a NullPointerException on userManager; the active account then passes through
     * ViewUtils.requireUser.
     */
    private static UserAccount currentUser() {
        AccountManager accountManager = AccountManager.instance;
        if (accountManager == null) {
            throw new BaseApplication.SingletonNotInitializedException(AccountManager.class);
        }
        return ViewUtils.requireUser(accountManager.userManager.activeAccount);
    }

    @Override
    public HttpRequest createDownloader() {
        HttpRequest d = new RegisteredStrings(1, "https://api.users.example", "user/device/delete");
        // No POST parameters are added, so the identifier can only travel as a GET parameter.
        d.setMethod(HttpMethod.DELETE);
        if (deviceId != null) {
            d.addParam("device_id", deviceId, HttpParamType.GET);
        } else if (userDeviceAggregation != null) {
            d.addParam("user_device_aggregation", userDeviceAggregation.getUid(), HttpParamType.GET);
        } else {
            // Reached only when no identifier is available, so no request is built without one.
            throw new IllegalStateException();
        }
        return d;
    }

    @Override
    public ApiDownloadResult request(HttpRequest raw) throws ApiException, InterruptedException {
        // The unchecked cast assumes the parser yields a UserUidHttpResponse; the "user" argument
        // is passed as VerifyEmail does.
        final UserUidHttpResponse<EntityMapResult<JsonObject<?>>> response = (UserUidHttpResponse<EntityMapResult<JsonObject<?>>>) new EntityMapDownloadParser(raw, "user").execute();

        // Runs before the result is built, so any exception thrown by fetchCurrentUser aborts the
        // request instead of producing a Response.
        final User user = UserFetcher.fetchCurrentUser(response, true);
        final Response response1 = new Response(response, null);
        return response1;
    }

    @Override
    public ApiDownloadResult createResult(FemaResponse httpResponse, Exception exception) {
        // The cast accepts null or a UserUidHttpResponse; any other FemaResponse throws
        // ClassCastException.
        return new Response((UserUidHttpResponse<EntityMapResult<JsonObject<?>>>) httpResponse, exception);
    }

    public static final class Response extends TokenResult<EntityMapResult<JsonObject<?>>,UserUidHttpResponse<EntityMapResult<JsonObject<?>>>> {
        public Response(UserUidHttpResponse<EntityMapResult<JsonObject<?>>> response, Exception exception) {
            super(response, exception);
        }

        /**
         * Narrows response() to the typed response; the throws clause lists the errors a caller
         * may receive from it.
         */
        @Override
        public UserUidHttpResponse<EntityMapResult<JsonObject<?>>> getResponse() throws AbortedError, ConnectionError, UnexpectedResponseError, GenericError, InvalidLoginTokenException, WrongDeviceException, RevokedDeviceException, ExpiredLoginTokenException, ChangedPasswordException, UserDeletedException {
            return (UserUidHttpResponse<EntityMapResult<JsonObject<?>>>) super.response();
        }
    }


}
