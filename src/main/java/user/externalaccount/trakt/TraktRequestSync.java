/*
 * Asks the server to sync one of the user's Trakt external accounts, then broadcasts an account
 * refresh for the current user. The constructor keeps the whole aggregation, and createDownloader
 * reads its uid to send as the "account" parameter of a POST call. request runs the call through
 * an entity-map parser for "user" and fetches the current user from the parsed response. It then
 * sends the refresh with that user's uid through the application instance and wraps the response
 * with no error. createResult wraps a given response and error in the same nested type.
 */
package user.externalaccount.trakt;

import androidx.annotation.NonNull;
import fema.response.exception.ApiException;
import androidx.annotation.Nullable;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException;
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException;
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.dataflow.operators.ParcelUtil;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.HttpRequest;
import app.json.JsonObject;
import app.account.UserAccount;
import app.account.session.TokenResult;
import app.account.session.UserFetcher;
import app.account.session.UserRequest;
import app.devices.disconnect.RegisteredStrings;
import app.base.http.UserUidHttpResponse;
import app.account.sync.RefreshAccountReceiver;
import app.base2.BaseApplication;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import entity.map.parse.EntityMapDownloadParser;
import app.entity.ReadOnlyEntity;
import fema.response.FemaResponse;

import kotlin.jvm.internal.Intrinsics;

public final class TraktRequestSync extends UserRequest {
    /**
     * The external account definition
     */
    public final UserExternalAccount_Aggregation externalAccount;


    /**
     * Create a new request that asks the server to sync the given
     * Trakt external account.
     *
     * @param basicUserInfo information about the user being operated
     * @param userExternalAccount_aggregation external account to sync
     * @see UserAccount
     */
    public TraktRequestSync(@NonNull UserAccount basicUserInfo, @NonNull UserExternalAccount_Aggregation userExternalAccount_aggregation) {
        // Null fills the first superclass slot, which PlexConnect fills with an exception map. The
        // argument checks below run only after the superclass has received basicUserInfo.
        super(null,basicUserInfo);
        Intrinsics.checkNotNullParameter(basicUserInfo, "user");
        // A null aggregation fails here with a NullPointerException, so createDownloader can call
        // getUid on the field without checking it.
        Intrinsics.checkNotNullParameter(userExternalAccount_aggregation, "userExternalAccount_aggregation");
        /**
         * The external account definition
         */
        this.externalAccount = userExternalAccount_aggregation;

        ParcelUtil.requireNonNull(userExternalAccount_aggregation,"userExternalAccount_aggregation");
    }

    @Override
    @NonNull
    public HttpRequest createDownloader() {
        // Created as RegisteredStrings because request casts the HttpRequest it receives back to
        // that class.
        HttpRequest downloader = new RegisteredStrings(1, "https://api.users.example", "user/external_account/trakt/request_sync");
        downloader.setMethod(HttpMethod.POST);
        // The uid is read when the downloader is built, not at construction, so it reflects the
        // aggregation's state at that moment.
        downloader.addParam("account", externalAccount.getUid(), HttpParamType.GET);
        return downloader;
    }

    @Override
    public ApiDownloadResult request(@NonNull HttpRequest httpDownloader) throws ApiException, InterruptedException {
        // This cast matches the class that createDownloader builds, and the parser targets the
        // "user" entity key.
        EntityMapDownloadParser entityMapDownloadParser = new EntityMapDownloadParser((RegisteredStrings) httpDownloader, "user");
        // execute performs the call and parses the body. Its exceptions propagate, so nothing
        // after this line runs on failure.
        final UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>> response = (UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>)entityMapDownloadParser.execute();
        // The fetched user supplies the uid for the refresh broadcast on the next line.
        ReadOnlyEntity user = UserFetcher.fetchCurrentUser(response,true);
        // The refresh is sent only after parsing and the user fetch succeed. If either one throws,
        // no broadcast goes out and the exception reaches the caller.
        RefreshAccountReceiver.sendRefreshAccountInfo(BaseApplication.getInstance(),user.getUid());
        // A completed run is wrapped with a null error.
        return new TraktRequestSyncResponse(response,null);
    }

    @NonNull
    @Override
    public ApiDownloadResult createResult(FemaResponse baseResponse, Exception e) {
        // Only the raw class is checked at runtime, so a FemaResponse of another class throws
        // ClassCastException here.
        final UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>> response = (UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>) baseResponse;
        return new TraktRequestSyncResponse(response, e);
    }


    /**
     * This classes wraps some user-specific data together with the plain response
     */
    public final static class TraktRequestSyncResponse extends TokenResult<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>, UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>> {

        /**
         * Initialize a new instance wrapping the response provided and
         * associating an error.
         *
         * @param response     the response
         * @param errorMessage the error that occurred during the request, if present
         */
        public TraktRequestSyncResponse(@NonNull UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>> response, @Nullable Exception errorMessage) {
            super(response, errorMessage);
        }

        /**
         * The throws clause declares the transport and login-session errors that callers must
         * handle. The returned value is response() cast to the user-uid form.
         */
        @NonNull
        @Override
        public final UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>> getResponse() throws AbortedError, ConnectionError, UnexpectedResponseError, GenericError, InvalidLoginTokenException, WrongDeviceException, RevokedDeviceException, ExpiredLoginTokenException, ChangedPasswordException, UserDeletedException {
                return (UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>) response();
        }
    }
}
