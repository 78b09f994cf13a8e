/*
 * Sends a request that removes one of the user's linked external accounts, identified by the uid
 * of its aggregation entity. The constructor keeps only that uid. createDownloader turns the uid
 * into a DELETE call, and request runs that call through an entity-map parser for "user" and wraps
 * the parsed response. createResult builds the same wrapper from a given response and exception.
 * In both paths the nested response type narrows the stored response back to its user-uid typed
 * form.
 */
package user.externalaccount;

import androidx.annotation.NonNull;
import fema.response.exception.ApiException;
import androidx.annotation.Nullable;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException;
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException;
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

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
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import entity.map.parse.EntityMapDownloadParser;
import fema.response.FemaResponse;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteExternalAccount extends UserRequest {
    /**
     * The uid of the external account aggregation to delete
     */
    public final String externalAccountUid;

    /**
     * Create a new request that deletes the given external account of the user.
     *
     * @param basicUserInfo information about the user being operated
     * @param externalAccountAggregation external account to delete
     */
    public DeleteExternalAccount(UserAccount basicUserInfo, UserExternalAccount_Aggregation externalAccountAggregation) {
        // Null fills the first superclass slot, which PlexConnect fills with its merged exception
        // map.
        super(null,basicUserInfo);
        // The aggregation is checked before getUid is called on it, so a null argument fails here
        // with a NullPointerException that names the parameter.
        Intrinsics.checkNotNullParameter(externalAccountAggregation, "userExternalAccount_aggregation");
        String externalAccountAggregationUid = externalAccountAggregation.getUid();
        // Only the uid string is kept, and a null uid is rejected here, so the request never
        // depends on the aggregation object after construction.
        Intrinsics.checkNotNullParameter(externalAccountAggregationUid,"externalAccountAggregationUid");
        this.externalAccountUid = externalAccountAggregationUid;
    }

    @Override
    @NonNull
    public HttpRequest createDownloader() {
        // The downloader is created as RegisteredStrings because request casts the HttpRequest it
        // receives back to that class. Passing any other HttpRequest subtype to request fails with
        // ClassCastException.
        HttpRequest downloader = new RegisteredStrings(1, "https://api.users.example", "user/external_account/delete");
        downloader.setMethod(HttpMethod.DELETE);
        // The uid is sent as a GET-type parameter, separate from the DELETE method set above.
        downloader.addParam("user_external_account_aggregation", externalAccountUid, HttpParamType.GET);
        return downloader;
    }

    @Override
    @NonNull
    public ApiDownloadResult request(@NonNull HttpRequest httpDownloader) throws ApiException, InterruptedException {
        // This cast matches the class that createDownloader builds, and the parser is created for
        // the "user" entity key.
        EntityMapDownloadParser entityMapDownloadParser = new EntityMapDownloadParser((RegisteredStrings) httpDownloader, "user");
        // execute performs the call and parses the body. Any ApiException or InterruptedException
        // propagates to the caller, and the result is cast to the user-uid form that the wrapper's
        // constructor requires.
        final UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>> response = (UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>)entityMapDownloadParser.execute();
        // This runs after parsing and before wrapping, so an exception thrown here propagates
        // instead of producing a result.
        User user = UserFetcher.fetchCurrentUser(response,true);
        // A completed run is wrapped with a null error.
        return new DeleteExternalAccountResponse(response,null);
    }

    @NonNull
    @Override
    public ApiDownloadResult createResult(FemaResponse baseResponse, Exception e) {
        // Only the raw class is checked at runtime, so a FemaResponse of another class throws
        // ClassCastException here. The generic payload type is not checked.
        final UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>> response = (UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>) baseResponse;
        return new DeleteExternalAccountResponse(response, e);
    }

    /**
     * Pairs the user-uid response with an optional error. The two type arguments of TokenResult
     * fix the parsed payload type and the response type.
     */
    public static final class DeleteExternalAccountResponse extends TokenResult<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>, UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>> {

        /**
         * Initialize a new instance wrapping the response provided and
         * associating an error.
         *
         * @param response     the response
         * @param errorMessage the error that occurred during the request, if present
         */
        public DeleteExternalAccountResponse(@NonNull UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>> response, @Nullable Exception errorMessage) {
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
