/*
 * Fetches a window of an explore feed. createDownloader serializes the explore params and a
 * two-key description of the feed into GET params on "explore/feed", along with start and count.
 * request parses the reply with EntityMapDownloadParser, then turns each element of the root
 * "blocks" array into an ExplorePage in array order. Every page resolves against one shared entity
 * map. ExploreFeedResponse carries that list and the end-of-feed flag; both stay unset when the
 * object comes from createResult.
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
import app.explore.ExploreFeed;
import app.explore.ExplorePage;
import app.explore.ExploreParams;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.HttpRequest;
import app.json.JsonArray;
import app.json.JsonException;
import app.json.JsonObject;
import app.json.JsonSerializer;
import fema.response.FemaResponse;
import app.ui.explore.ApiRequest;
import entity.map.parse.EntityMapDownloadParser;
import entity.map.parse.EntityMapDownloadParser.EntityMapResult;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ExploreFeedRequest extends UserRequest {
    public final UserAccount user3;
    public final ExploreParams exploreParams;
    public final ExploreFeed exploreFeed;
    public final int start;
    public final int count;

    /**
     * blocks stays null and isEndOfFeed false unless request fills them after a full parse.
     */
    public static final class ExploreFeedResponse extends TokenResult<JsonObject<?>, UserUidHttpResponse<JsonObject<?>>> {
        public List<ExplorePage> blocks;
        public boolean isEndOfFeed;

        public ExploreFeedResponse(UserUidHttpResponse<JsonObject<?>> userUidHttpResponse, Exception exc) {
            super(userUidHttpResponse, exc);
        }

        /**
         * Narrows the inherited response to the user-uid type. A stored response of any other
         * FemaResponse type throws ClassCastException here.
         */
        @Override
        public UserUidHttpResponse<JsonObject<?>> getResponse() throws ConnectionError, UnexpectedResponseError, GenericError, AbortedError, InvalidLoginTokenException, WrongDeviceException, RevokedDeviceException, ExpiredLoginTokenException, ChangedPasswordException, UserDeletedException {
            FemaResponse response = super.response();
            return (UserUidHttpResponse) response;
        }
    }

    public ExploreFeedRequest(UserAccount userAccount, ExploreParams exploreParams, ExploreFeed exploreFeed, int start, int count) {
        super(null, userAccount);
        this.user3 = userAccount;
        this.exploreParams = exploreParams;
        this.exploreFeed = exploreFeed;
        this.start = start;
        this.count = count;
    }

    @Override
    public HttpRequest createDownloader() {
        // One param type is reused, so every param below is added as GET.
        HttpParamType httpParamType = HttpParamType.GET;
        HttpRequest method = new ApiRequest(this.user3, 1, "explore/feed");
        method.setMethod(HttpMethod.GET);
        method.addParam("explore_params", JsonSerializer.serializeMap(this.exploreParams.toJson(), false, null, 3), httpParamType);
        ExploreFeed exploreFeed = this.exploreFeed;
        // The feed is sent as a JSON object with exactly two keys: the feed type's value and the
        // extra object as given.
        Pair[] pairs = new Pair[2];
        String feedTypeId = exploreFeed.exploreType.value;
        pairs[0] = new Pair<>("fema_explore_feed_type_id", feedTypeId);
        Object extra = exploreFeed.extra;
        pairs[1] = new Pair<>("extra", extra);
        // Kotlin's mapOf keeps insertion order, so the type id key comes before extra in the map
        // passed to fromMap.
        Map map = MapsKt.mapOf(pairs);
        // The feed is not sent through its own toJson; it is rebuilt here from exploreType.value
        // and extra only.
        method.addParam("explore_feed", JsonSerializer.serializeMap(JsonObject.fromMap(map), false, null, 3), httpParamType);
        method.addLongParam("start", this.start, httpParamType);
        method.addLongParam("count", this.count, httpParamType);
        return method;
    }

    @Override
    public ApiDownloadResult request(HttpRequest httpRequest) throws ApiException, InterruptedException {
        // The cast requires a RegisteredStrings; any other HttpRequest throws ClassCastException
        // before parsing.
        RegisteredStrings httpDownloader = (RegisteredStrings) httpRequest;
        UserUidHttpResponse download = (UserUidHttpResponse) new EntityMapDownloadParser(httpDownloader, "entities_map").execute();
        EntityMapResult result = (EntityMapResult) download.getData();
        JsonObject jsonRoot = (JsonObject) result.jsonRoot;
        Map entityMap = result.toEntityMap();
        JsonArray jsonArray = jsonRoot.getJsonArray("blocks");
        UserAccount userAccount = this.user3;
        ExploreParams exploreParams = this.exploreParams;
        int size = jsonArray.size();
        // The list is sized to the array length, so one page per element fits without growth; an
        // empty "blocks" array yields an empty list.
        ArrayList<ExplorePage> arrayList = new ArrayList<>(size);
        int size2 = jsonArray.size();
        for (int i = 0; i < size2; i++) {
            Object obj = jsonArray.get(i);
            // Each element must be a JsonObject. The first that is not, including null, aborts the
            // whole parse with a JsonException naming its index and found class, so no partial
            // list is returned. For example, a string at element 2 reports index "2" with the
            // string's class.
            if (!(obj instanceof JsonObject)) {
                StringBuilder sb = new StringBuilder();
                sb.append("The item at index \"");
                sb.append(i);
                sb.append("\" is not a ");
                sb.append(Reflection.getOrCreateKotlinClass(JsonObject.class));
                sb.append(", found ");
                sb.append(obj == null ? "null" : (Object) Reflection.getOrCreateKotlinClass(obj.getClass()));
                throw new JsonException(sb.toString(), null, 2);
            }
            // All pages share the account, params and entity map from this reply, so an entity uid
            // in any block resolves against that one map.
            arrayList.add(ExplorePage.fromJson(userAccount, exploreParams, entityMap, (JsonObject) obj));
        }
        ExploreFeedResponse exploreFeedResponse = new ExploreFeedResponse(download, null);
        exploreFeedResponse.blocks = arrayList;
        // The flag is read only after every block has parsed, so a malformed block fails before
        // the flag is reached.
        exploreFeedResponse.isEndOfFeed = jsonRoot.getBoolean("is_end_of_feed");
        // The value is read but not used
        jsonRoot.getLong("last_block_index");
        return exploreFeedResponse;
    }

    @Override
    public ApiDownloadResult createResult(FemaResponse response, Exception exc) {
        // Wraps the response and exception without parsing; blocks and isEndOfFeed keep their
        // defaults.
        return new ExploreFeedResponse((UserUidHttpResponse) response, exc);
    }
}
