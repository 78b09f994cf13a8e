/*
 * Runs a live search for a user. createDownloader sends the query, context, locale, count and
 * adult flag as GET params on "search/live", and adds an entity type filter only when one is
 * given. request parses the reply with EntityMapDownloadParser under "entities_map". It then maps
 * each uid string in the root "entities" array to its entity, keeping array order, into
 * SearchLiveResponse.results.
 */
package app.net.request;

import app.account.UserAccount;
import fema.response.exception.ApiException;
import app.account.session.TokenResult;
import app.account.session.UserRequest;
import app.devices.disconnect.RegisteredStrings;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.base.http.UserUidHttpResponse;
import app.entity.Entity;
import app.entity.EntityTypeMetadata;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.HttpRequest;
import app.json.JsonArray;
import app.json.JsonObject;
import fema.response.FemaResponse;
import app.ui.explore.ApiRequest;
import entity.map.parse.EntityMapDownloadParser;
import entity.map.parse.EntityMapDownloadParser.EntityMapResult;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SearchLiveRequest extends UserRequest {
    public final UserAccount user4;
    public final String query;
    public final String context;
    public final String locale;
    public final int count;
    public final boolean allowAdult;
    public final EntityTypeMetadata entityType;

    public static final class SearchLiveResponse extends TokenResult<EntityMapResult<JsonObject<?>>, UserUidHttpResponse<EntityMapResult<JsonObject<?>>>> {
        /**
         * Set only by request, in the same order as the uids in the reply; null when the object is
         * built through createResult.
         */
        public List<? extends Entity> results;

        public SearchLiveResponse(UserUidHttpResponse<EntityMapResult<JsonObject<?>>> userUidHttpResponse, Exception exc) {
            super(userUidHttpResponse, exc);
        }

        @Override
        public UserUidHttpResponse<EntityMapResult<JsonObject<?>>> getResponse() throws ConnectionError, UnexpectedResponseError, GenericError, AbortedError {
            FemaResponse response = super.response();
            return (UserUidHttpResponse) response;
        }
    }

    /**
     * entityTypeMetadata may be null, which means no entity type filter is sent.
     */
    public SearchLiveRequest(UserAccount userAccount, String query, String context, String locale, int count, boolean allowAdult, EntityTypeMetadata entityTypeMetadata) {
        super(null, userAccount);
        this.user4 = userAccount;
        this.query = query;
        this.context = context;
        this.locale = locale;
        this.count = count;
        this.allowAdult = allowAdult;
        this.entityType = entityTypeMetadata;
    }

    @Override
    public HttpRequest createDownloader() {
        HttpRequest method = new ApiRequest(this.user4, 1, "search/live");
        method.setMethod(HttpMethod.GET);
        method.addParam("query", this.query, HttpParamType.GET);
        method.addParam("context", this.context, HttpParamType.GET);
        method.addParam("locale", this.locale, HttpParamType.GET);
        method.addLongParam("count", this.count, HttpParamType.GET);
        method.addBooleanParam("allow_adult", this.allowAdult, HttpParamType.GET);
        EntityTypeMetadata entityTypeMetadata = this.entityType;
        // With a null entity type the param is left out entirely rather than sent empty.
        if (entityTypeMetadata != null) {
            method.addParam("entity_type", entityTypeMetadata.getEntityTypeUid(), HttpParamType.GET);
        }
        return method;
    }

    @Override
    public ApiDownloadResult request(HttpRequest httpRequest) throws ApiException, InterruptedException {
        RegisteredStrings httpDownloader = (RegisteredStrings) httpRequest;
        UserUidHttpResponse download = (UserUidHttpResponse) new EntityMapDownloadParser(httpDownloader, "entities_map").execute();
        EntityMapResult result = (EntityMapResult) download.getData();
        Map entityMap = result.toEntityMap();
        // "entities" holds uid strings, not entity objects; the objects come from the entity map
        // built from the same reply.
        JsonArray jsonArray = ((JsonObject) result.jsonRoot).getJsonArray("entities");
        int size = jsonArray.size();
        ArrayList arrayList = new ArrayList(size);
        int size2 = jsonArray.size();
        for (int i = 0; i < size2; i++) {
            // MapsKt.getValue throws NoSuchElementException when a uid has no entry, so one
            // missing entity fails the whole response instead of leaving a gap. A uid listed twice
            // adds the same entity twice.
            arrayList.add(MapsKt.getValue(entityMap, jsonArray.getString(i)));
        }
        SearchLiveResponse searchLiveResponse = new SearchLiveResponse(download, null);
        searchLiveResponse.results = arrayList;
        return searchLiveResponse;
    }

    @Override
    public ApiDownloadResult createResult(FemaResponse response, Exception exc) {
        // Wraps the response and exception without parsing, so results stays null.
        return new SearchLiveResponse((UserUidHttpResponse) response, exc);
    }
}
