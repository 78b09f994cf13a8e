/*
 * Connects the signed-in user to a Plex account by sending Plex credentials to the server. The
 * constructor stores the login and password and gives the superclass a map merged from the user,
 * external-service and Plex-login exception tables. createDownloader builds a POST call carrying
 * both credentials, and request runs it through an entity-map parser for "user" and wraps the
 * result. createResult wraps a given response with an error. The nested response type adds
 * PlexLoginException to the errors its getResponse declares.
 */
package user.externalaccount.plex;

import androidx.annotation.NonNull;
import fema.response.exception.ApiException;
import androidx.annotation.Nullable;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException;
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException;
import com.syvorix.android.cloud.api.exceptions.user.UserException;
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException;
import com.syvorix.android.cloud.api.user.external_account.exceptions.ExternalServiceException;
import com.syvorix.android.femaentities.entities.User;

import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.HttpRequest;
import app.json.JsonObject;
import app.account.UserAccount;
import app.account.session.TokenResult;
import app.account.session.UserFetcher;
import app.account.session.UserRequest;
import user.externalaccount.plex.exceptions.PlexLoginException;
import app.devices.disconnect.RegisteredStrings;
import app.base.http.UserUidHttpResponse;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import entity.map.parse.EntityMapDownloadParser;
import fema.response.FemaResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

/**
 * This class provides the download operations to connect an user to Plex.
 */
public final class PlexConnect extends UserRequest {
    /**
     * Plex login
     */
    public final String plexLogin;

    /**
     * Plex password
     */
    public final String plexPassword;

    /**
     * <p>
     * Create a new request that connects the user to the Plex account
     * identified by the given credentials.
     *
     * @param basicUserInfo information about the user being operated
     * @see UserAccount
     * </p>
     */
    public PlexConnect(UserAccount basicUserInfo, String plexLogin, String plexPassword) {
        // The superclass call must come first, so createExceptionMap runs and basicUserInfo
        // reaches the superclass before the null checks below reject anything.
        super(createExceptionMap(), basicUserInfo);
        Intrinsics.checkNotNullParameter(basicUserInfo, "basicUserInfo");
        Intrinsics.checkNotNullParameter(plexLogin, "plexLogin");
        Intrinsics.checkNotNullParameter(plexPassword, "plexPassword");
        this.plexLogin = plexLogin;
        this.plexPassword = plexPassword;
    }

    /**
     * Copies three tables into a new HashMap in this order: user, external-service, then Plex
     * login. putAll overwrites duplicate keys, so a key found in several tables keeps the
     * Plex-login entry, or otherwise the external-service entry. A fresh map is built on every
     * call, so the shared constant tables are never modified. The raw Map types drop the generics,
     * so entry types are not checked here.
     */
    private static Map createExceptionMap() {
        Map userExceptionMap = UserException.USER_EXCEPTIONS_MAP;
        Map externalServicesExceptionMap = ExternalServiceException.EXTERNAL_SERVICES_EXCEPTIONS_MAP;
        Map plexLoginExceptionMap = PlexLoginException.EXTERNAL_ACCOUNT_EXCEPTIONS_MAP;
        Map exceptionMap = new HashMap();
        exceptionMap.putAll(userExceptionMap);
        exceptionMap.putAll(externalServicesExceptionMap);
        exceptionMap.putAll(plexLoginExceptionMap);
        return exceptionMap;
    }

    @Override
    @NonNull
    public HttpRequest createDownloader() {
        //-- GET PARAMS --//
        HttpParamType getParamType = HttpParamType.GET;
        // Built directly as RegisteredStrings, the class that request casts back to.
        RegisteredStrings downloader = new RegisteredStrings(1, "https://api.users.example", "user/external_account/plex/connect");
        downloader.setMethod(HttpMethod.POST);
        // Each value gets its own parameter type: the login uses the local GET type, and the
        // password on the next line uses POST.
        downloader.addParam("login", plexLogin, getParamType);
        downloader.addParam("password", plexPassword, HttpParamType.POST);
        return downloader;
    }

    @Override
    @NonNull
    public ApiDownloadResult request(@NonNull HttpRequest httpDownloader) throws ApiException, InterruptedException {
        // This cast matches the class that createDownloader builds, and the parser targets the
        // "user" entity key.
        EntityMapDownloadParser entityMapDownloadParser = new EntityMapDownloadParser((RegisteredStrings) httpDownloader, "user");
        // execute performs the call and parses the body, and its exceptions propagate to the
        // caller. The result is cast to the user-uid form that PlexConnectResponse takes.
        final UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>> response = (UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>)entityMapDownloadParser.execute();
        // This runs after parsing and before wrapping, so an exception thrown here propagates
        // instead of producing a result.
        User user = UserFetcher.fetchCurrentUser(response,true);
        // A completed run is wrapped with a null error.
        return new PlexConnectResponse(response,null);
    }

    @NonNull
    @Override
    public ApiDownloadResult createResult(FemaResponse baseResponse, Exception e) {
        // Only the raw class is checked at runtime, so a FemaResponse of another class throws
        // ClassCastException here.
        final UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>> response = (UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>) baseResponse;
        return new PlexConnectResponse(response, e);
    }

    /**
     * This classes wraps some user-specific data together with the plain response
     */
    public final static class PlexConnectResponse extends TokenResult<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>, UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>> {

        /**
         * Initialize a new instance wrapping the response provided and
         * associating an error.
         *
         * @param response     the response
         * @param errorMessage the error that occurred during the request, if present
         */
        public PlexConnectResponse(@NonNull UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>> response, @Nullable Exception errorMessage) {
            super(response, errorMessage);
        }

        /**
         * Declares PlexLoginException alongside the session and transport errors, so callers must
         * handle a failed Plex login. The returned value is super.response() cast to the user-uid
         * form.
         */
        @NonNull
        @Override
        public final UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>> getResponse() throws AbortedError, ConnectionError, UnexpectedResponseError, GenericError, InvalidLoginTokenException, WrongDeviceException, RevokedDeviceException, ExpiredLoginTokenException, ChangedPasswordException, UserDeletedException, PlexLoginException {
            return (UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>) super.response();
        }
    }
}
