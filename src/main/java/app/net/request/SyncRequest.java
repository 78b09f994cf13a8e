/*
 * Uploads a user's sync events and asks for the listed sync types. The constructor rejects local
 * accounts and events of other users. createDownloader encodes each event as one JSON POST param
 * and each sync type as a GET param on a fixed sync URL. request reads back the entity builders
 * and a map of resolved fake uids, parsing both "entities_map" and "additional_entities_maps".
 * createDownloader calls resolveFakeUids on every event, so building the request changes event
 * state.
 */
package app.net.request;

import app.account.UserAccount;
import fema.response.exception.ApiException;
import app.account.session.UserRequest;
import app.devices.disconnect.RegisteredStrings;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.base.http.UserUidHttpResponse;
import app.entity.EntityBuilder;
import app.http.EncodedParam;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.HttpRequest;
import app.json.JsonArray;
import app.json.JsonObject;
import app.json.JsonSerializer;
import app.json.JsonUtil;
import fema.response.FemaResponse;
import app.sync.SyncEvent;
import app.sync.SyncApplication.SyncType;
import entity.map.parse.EntityMapDownloadParser;
import entity.map.parse.EntityMapDownloadParser.EntityMapResult;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SyncRequest extends UserRequest {
    public final List<SyncEvent<?>> events;
    public final Set<SyncType> syncTypes;

    /**
     * Extends ApiDownloadResult directly rather than TokenResult; entities and resolvedFakeUids
     * are set only by request.
     */
    public static final class SyncResponse extends ApiDownloadResult<EntityMapResult<JsonObject<?>>, UserUidHttpResponse<EntityMapResult<JsonObject<?>>>> {
        public Map<String, ? extends EntityBuilder<?>> entities;
        public Map<String, String> resolvedFakeUids;

        public SyncResponse(UserUidHttpResponse<EntityMapResult<JsonObject<?>>> userUidHttpResponse, Exception exc) {
            super(userUidHttpResponse, exc);
        }

        @Override
        public UserUidHttpResponse<EntityMapResult<JsonObject<?>>> getResponse() throws AbortedError, ConnectionError, UnexpectedResponseError, GenericError {
            FemaResponse response = response();
            return (UserUidHttpResponse) response;
        }
    }

    /**
     * Local accounts throw IllegalArgumentException, as does any event whose user is not the same
     * object as userAccount.user. The check is by reference, so an equal but distinct user object
     * is rejected. An empty event list passes.
     */
    public SyncRequest(UserAccount userAccount, List<? extends SyncEvent<?>> list, Set<? extends SyncType> set) {
        super(null, userAccount);
        this.events = (List<SyncEvent<?>>) (List) list;
        this.syncTypes = (Set<SyncType>) set;
        if (userAccount.isLocal()) {
            throw new IllegalArgumentException("Fake user cannot sync");
        }
        for (SyncEvent<?> event : this.events) {
            if (event.user != userAccount.user) {
                throw new IllegalArgumentException("Event doesn't belong to user");
            }
        }
    }

    @Override
    public HttpRequest createDownloader() {
        int size = this.events.size();
        ArrayList arrayList = new ArrayList(size);
        int size1 = this.events.size();
        for (int i = 0; i < size1; i++) {
            // Every event is added as its own param under the same two name parts, "events" and an
            // empty part.
            String[] names = {"events", ""};
            SyncEvent event = this.events.get(i);
            // Runs before the event's fields are read, so fake_uids_map and the other values
            // reflect whatever it resolved.
            event.resolveFakeUids();
            Pair[] pairs = new Pair[6];
            pairs[0] = new Pair<>("event_id", event.eventId);
            pairs[1] = new Pair<>("fema_event_type_id", event.femaEventTypeId);
            double createTimeMillis = event.createTime.toEpochMilli();
            // create_time is sent in seconds
            Double createTimeSeconds = createTimeMillis / 1000.0;
            pairs[2] = new Pair<>("create_time", createTimeSeconds);
            pairs[3] = new Pair<>("version", event.sequence);
            pairs[4] = new Pair<>("fake_uids_map", event.fakeUids.toJson());
            pairs[5] = new Pair<>("extra", JsonUtil.toJsonValue(event.data));
            Map map = MapsKt.mapOf(pairs);
            String jsonObject = JsonSerializer.serializeMap(JsonObject.fromMap(map), false, null, 3);
            arrayList.add(new EncodedParam(names, jsonObject, HttpParamType.POST));
        }
        int size2 = this.syncTypes.size();
        HashSet hashSet = new HashSet(size2);
        for (SyncType syncType : this.syncTypes) {
            String[] names = {"sync_types", ""};
            // Sync types are collected in a HashSet, so their order follows set iteration rather
            // than the order of syncTypes.
            hashSet.add(new EncodedParam(names, syncType.key, HttpParamType.GET));
        }
        String[] urlParts = {"https://api.entities.example", "sync"};
        HttpRequest method = new RegisteredStrings(3, urlParts);
        method.setMethod(HttpMethod.POST);
        // Unlike the explore and search requests, sync sets an explicit timeout of 60000 on its
        // request.
        method.timeout = 60000;
        method.addParamCollection(arrayList);
        method.addParamCollection(hashSet);
        return method;
    }

    @Override
    public ApiDownloadResult request(HttpRequest httpRequest) throws ApiException, InterruptedException {
        RegisteredStrings httpDownloader = (RegisteredStrings) httpRequest;
        // The parser gets a primary map key and an additional maps key, and result.entities below
        // comes from that parse.
        UserUidHttpResponse download = (UserUidHttpResponse) new EntityMapDownloadParser(httpDownloader, kotlin.collections.CollectionsKt.listOf("entities_map"), kotlin.collections.CollectionsKt.listOf("additional_entities_maps")).execute();
        EntityMapResult result = (EntityMapResult) download.getData();
        JsonObject jsonRoot = (JsonObject) result.jsonRoot;
        SyncResponse syncResponse = new SyncResponse(download, null);
        syncResponse.entities = result.entities;
        toStringSet(jsonRoot.getJsonArray("already_processed_events"));
        toStringSet(jsonRoot.getJsonArray("ignored_events"));
        // resolved_fake_uids must be a JSON object; toMap copies its entries into a new map for
        // the response.
        syncResponse.resolvedFakeUids = MapsKt.toMap(jsonRoot.getJsonObject("resolved_fake_uids"));
        return syncResponse;
    }

    @Override
    public ApiDownloadResult createResult(FemaResponse response, Exception exc) {
        return new SyncResponse((UserUidHttpResponse) response, exc);
    }

    /**
     * Gathers each string of the array into a HashSet, so duplicates collapse and order is lost;
     * an empty array gives an empty set.
     */
    public final Set<String> toStringSet(JsonArray<?> jsonArray) {
        HashSet<String> hashSet = new HashSet<>(jsonArray.size());
        int size = jsonArray.size();
        for (int i = 0; i < size; i++) {
            hashSet.add(jsonArray.getString(i));
        }
        return hashSet;
    }
}
