/*
 * Fetches one page of an explore block for a user. The constructor holds the account, the explore
 * params, the block and a start/count window. createDownloader turns these into a GET request on
 * "explore/block", and request parses the reply into an ExplorePage. The reply is read by
 * EntityMapDownloadParser under "entities_map", and the page is built from both that entity map
 * and the JSON root. ExploreBlockResponse carries the page, but only request sets it.
 */
package app.net.request;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import fema.response.exception.ApiException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException;
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException;
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException;

import app.account.UserAccount;
import app.account.session.TokenResult;
import app.account.session.UserRequest;
import app.devices.disconnect.RegisteredStrings;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.base.http.UserUidHttpResponse;
import app.explore.ExploreBlock2;
import app.explore.ExplorePage;
import app.explore.ExploreParams;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.HttpRequest;
import app.json.JsonObject;
import fema.response.FemaResponse;
import app.ui.explore.ApiRequest;
import entity.map.parse.EntityMapDownloadParser;
import entity.map.parse.EntityMapDownloadParser.EntityMapResult;

public final class ExploreBlockRequest extends UserRequest {
    public final UserAccount user2;
    public final ExploreParams exploreParams;
    public final ExploreBlock2 exploreBlock;
    public final int start;
    public final int count;

    /**
     * Pairs the typed HTTP response with an optional exception; result stays null unless request
     * sets it.
     */
    public static final class ExploreBlockResponse extends TokenResult<EntityMapResult<JsonObject<?>>, UserUidHttpResponse<EntityMapResult<JsonObject<?>>>> {
        public ExplorePage result;

        public ExploreBlockResponse(UserUidHttpResponse<EntityMapResult<JsonObject<?>>> userUidHttpResponse, Exception exc) {
            super(userUidHttpResponse, exc);
        }

        /**
         * Narrows the inherited response to the user-uid type. A stored response of any other
         * FemaResponse type throws ClassCastException here.
         */
        @Override
        public UserUidHttpResponse<EntityMapResult<JsonObject<?>>> getResponse() throws ConnectionError, UnexpectedResponseError, GenericError, AbortedError, InvalidLoginTokenException, WrongDeviceException, RevokedDeviceException, ExpiredLoginTokenException, ChangedPasswordException, UserDeletedException {
            FemaResponse response = super.response();
            return (UserUidHttpResponse) response;
        }
    }

    /**
     * start and count are sent unchanged as long params, so start 20 and count 10 arrive as 20 and
     * 10.
     */
    public ExploreBlockRequest(UserAccount userAccount, ExploreParams exploreParams, ExploreBlock2 exploreBlock, int start, int count) {
        super(null, userAccount);
        this.user2 = userAccount;
        this.exploreParams = exploreParams;
        this.exploreBlock = exploreBlock;
        this.start = start;
        this.count = count;
    }

    @Override
    public HttpRequest createDownloader() {
        HttpParamType httpParamType = HttpParamType.GET;
        // user2 is the same account that was passed to super.
        HttpRequest request = new ApiRequest(this.user2, 1, "explore/block");
        request.setMethod(HttpMethod.GET);
        // The block and the params are each sent as one JSON string from toJson().toString(), so
        // both must serialize before the request exists.
        request.addParam("explore_block", this.exploreBlock.toJson().toString(), httpParamType);
        request.addParam("explore_params", this.exploreParams.toJson().toString(), httpParamType);
        request.addLongParam("start", this.start, httpParamType);
        request.addLongParam("count", this.count, httpParamType);
        return request;
    }

    @Override
    public ApiDownloadResult request(HttpRequest httpRequest) throws ApiException, InterruptedException {
        // The cast requires the incoming request to be a RegisteredStrings; any other HttpRequest
        // fails here with ClassCastException before parsing starts.
        RegisteredStrings httpDownloader = (RegisteredStrings) httpRequest;
        UserUidHttpResponse download = (UserUidHttpResponse) new EntityMapDownloadParser(httpDownloader, "entities_map").execute();
        EntityMapResult result = (EntityMapResult) download.getData();
        // fromJson gets the whole entity map and the JSON root, so entries in the page resolve
        // against entities from this same reply.
        ExplorePage exploreBlockResult = ExplorePage.fromJson(this.user2, this.exploreParams, result.toEntityMap(), (JsonObject) result.jsonRoot);
        // A null exception marks the result as a success; the page is attached afterwards because
        // the constructor takes no page.
        ExploreBlockResponse exploreBlockResponse = new ExploreBlockResponse(download, null);
        exploreBlockResponse.result = exploreBlockResult;
        return exploreBlockResponse;
    }

    @Override
    public ApiDownloadResult createResult(FemaResponse response, Exception exc) {
        // Wraps the given response and exception without parsing, so result stays null; a response
        // of another type throws ClassCastException here.
        return new ExploreBlockResponse((UserUidHttpResponse) response, exc);
    }
}
