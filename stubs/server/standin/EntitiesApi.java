// Part of the stand-in server (StandInServer): the entities API (https://api.entities.example):
// sync of each user's events and entities, and entity attributes from the catalog.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class EntitiesApi implements Exchange.Api {
    private final UsersApi users;
    private final Catalog catalog;
    /** The events that each user synced, by user uid, in the order received. */
    public final Map<String, List<JSONObject>> events = new ConcurrentHashMap<>();
    /** The entities that the server holds for each user (made by the synced events), by user uid, then entity uid. */
    public final Map<String, Map<String, JSONObject>> userEntities = new ConcurrentHashMap<>();
    /** The server uid given to each fake uid that a sync sent. */
    public final Map<String, String> resolvedFakeUids = new ConcurrentHashMap<>();
    private final Random random = new Random();
    /** The attribute of the User's everyfad data that lists the user's entities of each type. */
    static final Map<String, String> USER_DATA = Map.of("ListUser_Aggregation", "lists/all", "ConsumedMovie", "consumed/movies",
            "PersonalNote", "personal_notes", "UserPreferredImage", "preferred_images", "UserPreferredColor", "preferred_colors");

    public EntitiesApi(UsersApi users, Catalog catalog) {
        this.users = users;
        this.catalog = catalog;
    }

    @Override
    public Object answer(Exchange request) throws Exception {
        if (request.path.equals("sync")) return sync(request);
        if (request.path.equals("get")) {
            JSONObject map = new JSONObject();
            JSONArray missing = new JSONArray();
            Object asked = request.value("entities");
            if (asked instanceof Map) for (Map.Entry<?, ?> entry : ((Map<?, ?>) asked).entrySet()) {
                String uid = (String) entry.getKey();
                JSONObject entity = catalog.get(uid);
                if (entity == null) entity = heldEntity(uid);
                if (entity == null) entity = catalog.typeEntity(uid);
                if (entity == null && users.accounts.containsKey(uid)) entity = userEntity(uid, request);
                if (entity == null) entity = personEntity(uid, request);
                if (entity == null) entity = users.privacyEntity(uid);
                if (entity == null) entity = users.externalAccountEntity(uid);
                if (entity == null) entity = users.deviceEntity(uid);
                if (entity == null) entity = blockTypeEntity(uid);
                if (users.accounts.containsKey(uid)) entity = withReviewPosts(uid, entity);
                if (entity == null) {
                    missing.put(uid);
                    continue;
                }
                JSONObject answer = new JSONObject().put("fema_uid", uid).put("_entity_type", entity.getString("_entity_type"));
                for (String name : request.list("entities", uid)) {
                    Object value = Catalog.path(entity, name);
                    // A catalog entity answers every attribute, as the app wants each asked attribute answered;
                    // other entities leave out what they lack (the app marks it unanswered)
                    if (value == null && catalog.get(uid) != null) value = catalog.absentValue(name);
                    if (value != null) put(answer, name, value);
                }
                map.put(uid, answer);
            }
            List<JSONObject> given = new ArrayList<>();
            for (Iterator<String> it = map.keys(); it.hasNext(); ) given.add(map.getJSONObject(it.next()));
            return new JSONObject().put("entities_map", catalog.entityMap(given)).put("missing_entities", missing);
        }
        throw new Exchange.ApiError(404, null, "No such call: " + request.path);
    }

    /**
     * An account of the users API as a User entity, with what the token's user may see of it (as user/get answers)
     * and the user's data that the server holds (everyfad/...).
     */
    private JSONObject userEntity(String uid, Exchange request) throws Exception {
        String token = request.header("Fema-Login-Token");
        String viewer = token == null ? null : users.tokens.get(token);
        return new JSONObject(users.userEntity(users.accounts.get(uid), viewer == null ? null : users.accounts.get(viewer))).put("everyfad", everyfad(uid));
    }

    /**
     * The user's data as the User's everyfad attributes: the entities of each kind that the user holds
     * (an empty list when none), the settings (null when none).
     */
    private JSONObject everyfad(String uid) throws JSONException {
        JSONObject everyfad = new JSONObject().put("settings", JSONObject.NULL);
        for (String name : USER_DATA.values()) put(everyfad, name, new JSONArray());
        Map<String, JSONObject> held = held(uid);
        synchronized (held) {
            for (JSONObject entity : held.values()) {
                String type = entity.optString("_entity_type");
                if (type.equals("EveryfadSettings")) everyfad.put("settings", stub(Catalog.uid(entity), type));
                if (USER_DATA.containsKey(type)) ((JSONArray) Catalog.path(everyfad, USER_DATA.get(type))).put(stub(Catalog.uid(entity), type));
            }
        }
        return everyfad;
    }

    /** An explore block type of the service's blocks, with its id; null for another uid. */
    private static JSONObject blockTypeEntity(String uid) throws JSONException {
        for (Map.Entry<String, String> type : ServiceApi.BLOCK_UIDS.entrySet()) {
            if (type.getValue().equals(uid)) return stub(uid, "ExploreBlockType").put("ids", new JSONObject().put("fema_explore_block_type_id", type.getKey()));
        }
        return null;
    }

    /** The Person of an account of the users API, as its User entity shows it to the token's user; null when none. */
    private JSONObject personEntity(String uid, Exchange request) throws Exception {
        for (UsersApi.Account account : users.accounts.values()) {
            if (uid.equals(account.personUid)) return userEntity(account.uid, request).getJSONObject("person");
        }
        return null;
    }

    /** The user with the review posts that the user holds (everyfad/posts/reviews). */
    private JSONObject withReviewPosts(String uid, JSONObject user) throws Exception {
        JSONArray posts = new JSONArray();
        for (JSONObject entity : userEntities.getOrDefault(uid, Collections.emptyMap()).values()) if (entity.optString("_entity_type").equals("ReviewPost")) posts.put(entity);
        JSONObject everyfad = user.optJSONObject("everyfad");
        if (everyfad == null) user.put("everyfad", everyfad = new JSONObject());
        everyfad.put("posts", new JSONObject().put("reviews", posts));
        return user;
    }

    /** sync: keeps each event for its user, answers it as processed, gives each fake uid a server uid and answers the user's entities. */
    private JSONObject sync(Exchange request) throws Exception {
        String user = users.userUid(request);
        request.responseHeaders.put("Fema-User-Uid", user);
        List<JSONObject> kept = events.computeIfAbsent(user, k -> new ArrayList<>());
        Map<String, JSONObject> held = held(user);
        JSONArray processed = new JSONArray();
        JSONObject resolved = new JSONObject();
        for (String text : request.list("events")) {
            JSONObject event = new JSONObject(text);
            JSONObject groups = event.optJSONObject("fake_uids_map");
            for (Iterator<String> it = groups == null ? null : groups.keys(); it != null && it.hasNext(); ) {
                JSONArray group = groups.getJSONArray(it.next());
                for (int i = 0; i < group.length(); i++) {
                    String fake = group.getJSONObject(i).getString("fake_uid");
                    resolved.put(fake, resolvedFakeUids.computeIfAbsent(fake, k -> newUid()));
                }
            }
            synchronized (held) {
                kept.add(event);
                apply(user, held, event);
            }
            processed.put(event.getString("event_id"));
        }
        JSONObject map = new JSONObject();
        map.put(user, new JSONObject().put("fema_uid", user).put("_entity_type", "User").put("everyfad", everyfad(user)));
        synchronized (held) {
            for (JSONObject entity : held.values()) map.put(Catalog.uid(entity), entity);
        }
        return new JSONObject().put("entities_map", map).put("already_processed_events", processed)
                .put("ignored_events", new JSONArray()).put("resolved_fake_uids", resolved);
    }

    /**
     * The entities that the server holds for the user, by uid; made on first use with a list of each default
     * list type that the catalog holds, as the service sets up an account (the app sets up only its local
     * account's lists itself).
     */
    private Map<String, JSONObject> held(String user) throws JSONException {
        synchronized (userEntities) {
            Map<String, JSONObject> held = userEntities.get(user);
            if (held != null || !users.accounts.containsKey(user)) return held == null ? Collections.emptyMap() : held;
            userEntities.put(user, held = new LinkedHashMap<>());
            List<JSONObject> types = catalog.ofType("EveryfadServiceSupportedDefaultListType");
            for (int i = 0; i < types.size(); i++) {
                JSONObject type = types.get(i);
                addList(user, held, newUid(), newUid(), new JSONObject().put(Catalog.uid(type.getJSONObject("service")), newUid()),
                        i, stub(Catalog.uid(type), type.getString("_entity_type")), JSONObject.NULL, String.valueOf(users.accounts.get(user).registrationTime));
            }
            return held;
        }
    }

    /**
     * Makes a list of the user as the app's ListAggregationWriter does: the UserList, its ListUser_Aggregation
     * and one EveryfadServiceListUser_Aggregation for each service (service uid to aggregation uid).
     */
    private void addList(String user, Map<String, JSONObject> held, String listUid, String aggregationUid, JSONObject services,
                         long index, Object defaultType, Object name, String time) throws JSONException {
        entity(held, listUid, "UserList").put("owner", stub(user, "User")).put("entities", new JSONArray()).put("default_list_type_for_service", defaultType);
        addAggregation(user, held, stub(listUid, "UserList"), aggregationUid, services, index, name, time);
    }

    /** The user's ListUser_Aggregation of the list (a UserList or an ExploreBlock), with an aggregation of each service (service uid → its uid). */
    private void addAggregation(String user, Map<String, JSONObject> held, JSONObject list, String aggregationUid, JSONObject services,
                                long index, Object name, String time) throws JSONException {
        JSONArray aggregations = new JSONArray();
        for (Iterator<String> it = services.keys(); it.hasNext(); ) {
            String service = it.next();
            aggregations.put(entity(held, services.getString(service), "EveryfadServiceListUser_Aggregation").put("everyfad_service", stub(service, "EveryfadService"))
                    .put("list_user_aggregation", stub(aggregationUid, "ListUser_Aggregation")).put("index", index));
        }
        entity(held, aggregationUid, "ListUser_Aggregation").put("user", stub(user, "User")).put("list", list).put("name", name)
                .put("add_date", time).put("services", stubs(aggregations)).put("display_options", JSONObject.NULL);
    }

    /** The services of a list event's data, each with the uid of its made EveryfadServiceListUser_Aggregation. */
    private JSONObject madeServices(JSONObject event, JSONObject data) throws JSONException {
        JSONObject services = new JSONObject();
        JSONArray serviceUids = data.getJSONArray("services");
        for (int i = 0; i < serviceUids.length(); i++) services.put(resolve(serviceUids.getString(i)), made(event, "everyfad_service_list_user_aggregations", resolve(serviceUids.getString(i))));
        return services;
    }

    /**
     * Makes and updates the user's entities that an event names, as the app's own event does on the device (its
     * execute()): viewings, their time, options and removal; lists, their items, names, services, display options
     * and order; review posts; personal notes, preferred images and colours; the user's settings.
     */
    private void apply(String user, Map<String, JSONObject> held, JSONObject event) throws Exception {
        Object extra = event.opt("extra");
        JSONObject data = extra instanceof JSONObject ? (JSONObject) extra : new JSONObject();
        String time = String.valueOf(event.optLong("create_time"));
        String type = event.getString("fema_event_type_id");
        switch (type) {
            case "consumed/video/movie/add":
                entity(held, made(event, "consumed_movie", null), "ConsumedMovie").put("user", stub(user, "User"))
                        .put("entity", stub(resolve(String.valueOf(extra)), "Movie")).put("add_time", time)
                        .put("when", JSONObject.NULL).put("consumed_movie_options", stub(EMPTY_MOVIE_OPTIONS, "ConsumedMovieOptions"));
                break;
            case "consumed/set_when": {
                JSONObject consumed = held.get(resolve(data.optString("consumed_entity")));
                if (consumed == null) break;
                String datetime = data.optString("datetime");
                JSONObject groups = event.optJSONObject("fake_uids_map");
                consumed.put("when", entity(held, made(event, groups == null || !groups.keys().hasNext() ? "" : groups.keys().next(), null), "DateTime")
                        .put("datetime", datetime).put("timestamp_for_ordering", String.valueOf(LocalDateTime.parse(datetime).toEpochSecond(java.time.ZoneOffset.UTC))));
                break;
            }
            case "consumed/remove_when":
                existing(held, data.getString("consumed_entity")).put("when", JSONObject.NULL);
                break;
            case "consumed/create_options":
                link(entity(held, made(event, "consumed_options", null), "ConsumedOptions"), data, "place_type", "PlaceType");
                break;
            case "consumed/video/create_options":
                link(entity(held, made(event, "consumed_video_options", null), "ConsumedVideoOptions"), data, "consumed_options", "ConsumedOptions",
                        "video_source_info", data.optString("video_source_info_entity_type"), "video_resolution", "VideoResolution", "immersion_level", "ImmersionLevel",
                        "screen_type", "ScreenType", "projection_type", "ProjectionType", "audio_locale", "Locale", "subtitles_locale", "Locale");
                break;
            case "consumed/video/movie/create_options":
                link(entity(held, made(event, "consumed_movie_options", null), "ConsumedMovieOptions"), data,
                        "consumed_video_options", "ConsumedVideoOptions", "movie_version", "MovieVersion");
                break;
            case "consumed/video/movie/set_options":
                existing(held, data.getString("consumed_movie")).put("consumed_movie_options", stub(resolve(data.getString("options")), "ConsumedMovieOptions"));
                break;
            case "video_source_info/create_physical":
            case "video_source_info/create_streaming": {
                boolean physical = type.endsWith("physical");
                link(entity(held, made(event, physical ? "video_source_physical_info" : "video_source_streaming_info", null), physical ? "ConsumedVideoSourcePhysicalInfo" : "ConsumedVideoSourceStreamingInfo")
                        .put("source_type", stub(physical ? "b29ce326-7ddb-11e7-85db-5kGxp5pjyXaAtpHlpfiRsvn2" : "8bb204bb-7ddb-11e7-85db-gakofkbaxtSPV7yKXaAskwIT", "VideoSourceType")),
                        data, physical ? "video_physical_media" : "video_streaming_provider", physical ? "VideoPhysicalMedia" : "VideoStreamingProvider");
                break;
            }
            case "consumed/remove":
                held.remove(resolve(extra instanceof JSONObject ? data.optString("consumed_entity") : String.valueOf(extra)));
                break;
            case "list/user/add":
                addList(user, held, made(event, "user_list", null), made(event, "list_user_aggregation", null), madeServices(event, data), 10001, JSONObject.NULL, data.getString("name"), time);
                break;
            case "list/explore_block/add": {
                // A list of an explore block: a new ExploreBlock (uid from the explore_block group) when the event gives the whole block, else the block of the uid
                JSONObject given = data.optJSONObject("explore_block");
                String block = given == null ? resolve(data.getString("explore_block")) : made(event, "explore_block", null);
                if (given != null) {
                    JSONArray entityTypes = new JSONArray(), typeUids = given.getJSONArray("entity_types");
                    for (int i = 0; i < typeUids.length(); i++) entityTypes.put(stub(typeUids.getString(i), "EntityType"));
                    entity(held, block, "ExploreBlock").put("entity_types", entityTypes).put("name", given.opt("name"))
                            .put("type", stub(given.getString("fema_explore_block_type_uid"), "ExploreBlockType")).put("extra", given.opt("extra"));
                }
                addAggregation(user, held, stub(block, "ExploreBlock"), made(event, "list_user_aggregation", null), madeServices(event, data), 10001,
                        data.isNull("name") ? JSONObject.NULL : data.getString("name"), time);
                break;
            }
            case "list/remove":
                held.remove(resolve(data.getString("list_user_aggregation")));
                break;
            case "list/rename":
                existing(held, data.getString("list_user_aggregation")).put("name", data.optString("new_name").isEmpty() ? JSONObject.NULL : data.getString("new_name"));
                break;
            case "list/set_services": {
                JSONArray services = data.getJSONArray("services"), aggregations = new JSONArray();
                String list = resolve(data.getString("list_user_aggregation"));
                for (int i = 0; i < services.length(); i++) {
                    String service = resolve(services.getString(i));
                    aggregations.put(entity(held, made(event, "everyfad_service_list_user_aggregation", service), "EveryfadServiceListUser_Aggregation")
                            .put("everyfad_service", stub(service, "EveryfadService")).put("list_user_aggregation", stub(list, "ListUser_Aggregation"))
                            .put("index", data.getJSONObject("indexes").optLong(service, 10001)));
                }
                existing(held, list).put("services", stubs(aggregations));
                break;
            }
            case "list/reorder":
            case "list/user/items/reorder": {
                JSONArray order = data.getJSONArray(type.equals("list/reorder") ? "everyfad_service_list_user_aggregations" : "items");
                for (int i = 0; i < order.length(); i++) if (held.containsKey(resolve(order.getString(i)))) held.get(resolve(order.getString(i))).put("index", i);
                break;
            }
            case "list/set_entities_display_options":
            case "everyfadSettings/set_movie_watch_history_entities_display_options": {
                boolean list = type.startsWith("list/");
                String options = data.isNull("entities_display_options") ? made(event, "entities_display_options", null) : resolve(data.getString("entities_display_options"));
                existing(held, data.getString(list ? "list_user_aggregation" : "everyfad_settings"))
                        .put(list ? "display_options" : "movie_watch_history_entities_display_options", stub(options, "EntitiesDisplayOptions"));
                JSONObject filter = data.optJSONObject("filter"), sorter = data.optJSONObject("sorter");
                entity(held, options, "EntitiesDisplayOptions")
                        .put("filter", filter == null ? JSONObject.NULL : entity(held, made(event, "filter", null), "Filter")
                                .put("type", typeStub("FilterType", "fema_filter_type_id", filter.getString("fema_filter_type_id"))).put("extra", filter.opt("extra")))
                        .put("sorter", sorter == null ? JSONObject.NULL : entity(held, made(event, "sorter", null), "Sorter")
                                .put("type", typeStub("SorterType", "fema_sorter_type_id", sorter.getString("fema_sorter_type_id"))).put("desc", sorter.optBoolean("desc")).put("extra", sorter.opt("extra")))
                        .put("view_style", data.isNull("view_style") ? JSONObject.NULL : stub(resolve(data.getString("view_style")), "ViewStyle"));
                break;
            }
            case "list/user/items/add": {
                String list = resolve(data.getString("user_list"));
                JSONObject item = entity(held, made(event, "entity_user_list_aggregation", null), "EntityUserList_Aggregation").put("user_list", stub(list, "UserList"))
                        .put("entity", stub(resolve(data.getString("item")), data.getString("item_type"))).put("index", 10001).put("add_date", time);
                JSONArray items = existing(held, list).optJSONArray("entities");
                if (items != null) items.put(stub(Catalog.uid(item), "EntityUserList_Aggregation"));
                break;
            }
            case "list/user/items/remove": {
                JSONObject item = held.remove(resolve(data.getString("entity_user_list_aggregation")));
                JSONObject list = item == null ? null : held.get(Catalog.uid(item.getJSONObject("user_list")));
                JSONArray items = list == null ? new JSONArray() : list.getJSONArray("entities");
                for (int i = items.length() - 1; i >= 0; i--) if (Catalog.uid(items.getJSONObject(i)).equals(Catalog.uid(item))) items.remove(i);
                break;
            }
            case "personal_note/set":
            case "preferred_image/set":
            case "preferred_color/set": {
                // Each sets (or with no value removes) the user's one entity of its kind for an entity
                String kind = type.substring(0, type.indexOf('/'));
                String value = kind.equals("personal_note") ? "text" : kind.equals("preferred_image") ? "image" : "color";
                String previous = data.isNull("previous_" + kind) ? null : resolve(data.getString("previous_" + kind));
                if (data.isNull(value) || data.optString(value).trim().isEmpty()) {
                    if (previous != null) held.remove(previous);
                    break;
                }
                String entityType = kind.equals("personal_note") ? "PersonalNote" : kind.equals("preferred_image") ? "UserPreferredImage" : "UserPreferredColor";
                JSONObject made = previous != null && held.containsKey(previous) ? held.get(previous) : entity(held, made(event, kind.equals("personal_note") ? kind : "user_" + kind, null), entityType)
                        .put(kind.equals("personal_note") ? "userd" : "user", stub(user, "User")).put("entity", stub(resolve(data.getString("entity")), data.getString("entity_entity_type")));
                if (kind.equals("personal_note")) made.put("text", data.getString("text").trim()).put("when", made.opt("when") == null ? time : made.get("when")).put("last_edit", previous == null ? JSONObject.NULL : time);
                if (kind.equals("preferred_image")) made.put("image", stub(resolve(data.getString("image")), "Image")).put("image_type", stub(resolve(data.getString("image_type")), "ImageType"));
                if (kind.equals("preferred_color")) made.put("color", data.getInt("color"));
                break;
            }
            case "everyfadSettings/create":
                entity(held, made(event, "everyfad_settings", null), "EveryfadSettings").put("user", stub(user, "User")).put("movie_watch_history_entities_display_options", JSONObject.NULL)
                        .put("show_next_to_watch_sorting_type", JSONObject.NULL).put("show_next_to_watch_divide_aired", true);
                break;
            case "everyfadSettings/set_show_next_to_watch_divide_aired":
            case "everyfadSettings/set_show_next_to_watch_sorting_type":
            case "everyfadSettings/set_show_next_to_watch_suggested_enabled": {
                String name = type.substring(type.indexOf("/set_") + 5);
                existing(held, data.getString("everyfad_settings")).put(name, name.endsWith("sorting_type")
                        ? stub(resolve(data.getString("type")), "SeriesfadNextToWatchSortingType") : data.get(name.substring("show_next_to_watch_".length())));
                break;
            }
            case "social/post/review/set_review": {
                // The user's review of a subject: a new ReviewPost (uid from the review_post group), or the previous one updated
                JSONObject post = data.isNull("previous_rating_post") ? null : heldEntity(resolve(data.getString("previous_rating_post")));
                if (post == null) {
                    post = entity(held, made(event, "review_post", null), "ReviewPost").put("user", stub(user, "User"))
                            .put("subject", stub(resolve(data.getString("subject")), data.optString("subject_entity_type", "Movie")))
                            .put("when", time).put("is_automatic", false).put("is_spoiler", false).put("text", JSONObject.NULL)
                            .put("locale", JSONObject.NULL).put("stats", new JSONObject().put("upvotes", 0).put("downvotes", 0)).put("my_vote", JSONObject.NULL);
                }
                JSONObject rating = data.getJSONObject("rating");
                post.put("rating", java.math.BigDecimal.valueOf(rating.getLong("rating"), 2).toPlainString()).put("is_granular", rating.getBoolean("is_granular"));
                JSONObject text = data.optJSONObject("text");
                if (text != null) post.put("text", text.optString("text")).put("is_spoiler", text.optBoolean("is_spoiler"))
                        .put("locale", stub(resolve(text.optString("locale")), "Locale"));
                break;
            }
            case "social/post/review/delete_text": {
                JSONObject post = heldEntity(resolve(extra instanceof JSONObject ? data.optString("review_post") : String.valueOf(extra)));
                if (post != null) post.put("text", JSONObject.NULL);
                break;
            }
            case "social/post/delete":
                held.remove(resolve(extra instanceof JSONObject ? data.optString("post") : String.valueOf(extra)));
                break;
        }
    }

    /** The user's entity of the uid (a fake uid resolved), made of the type when the user holds none. */
    private JSONObject entity(Map<String, JSONObject> held, String uid, String type) throws JSONException {
        if (!held.containsKey(resolve(uid))) held.put(resolve(uid), stub(resolve(uid), type));
        return held.get(resolve(uid));
    }

    /** The user's entity of the uid (a fake uid resolved); when the user holds none (it was removed), an entity that no answer holds. */
    private JSONObject existing(Map<String, JSONObject> held, String uid) {
        return held.containsKey(resolve(uid)) ? held.get(resolve(uid)) : new JSONObject();
    }

    /** The server uid given to the event's fake uid in the group: the one whose extra is given, or the first; a new uid when none. */
    private String made(JSONObject event, String group, String extra) throws JSONException {
        JSONObject groups = event.optJSONObject("fake_uids_map");
        JSONArray fakes = groups == null ? null : groups.optJSONArray(group);
        for (int i = 0; fakes != null && i < fakes.length(); i++) {
            if (extra == null || extra.equals(resolve(fakes.getJSONObject(i).optString("extra")))) return resolve(fakes.getJSONObject(i).getString("fake_uid"));
        }
        return newUid();
    }

    /** Links each named attribute of the entity (name, type, name, type...) to the entity whose uid the data holds under that name, or to null. */
    private JSONObject link(JSONObject entity, JSONObject data, String... namesAndTypes) throws JSONException {
        for (int i = 0; i < namesAndTypes.length; i += 2) {
            String name = namesAndTypes[i];
            entity.put(name, data.isNull(name) ? JSONObject.NULL : stub(resolve(data.getString(name)), namesAndTypes[i + 1]));
        }
        return entity;
    }

    /** The stub of the catalog's entity of the type (a filter or sorter type) whose ids hold the id. */
    private JSONObject typeStub(String type, String idName, String id) throws JSONException {
        for (JSONObject entity : catalog.ofType(type)) if (id.equals(Catalog.path(entity, "ids/" + idName))) return stub(Catalog.uid(entity), type);
        return stub(newUid(), type);
    }

    /** The options of a new viewing, as the app's own event gives it (ConsumedMovieOptions.EMPTY, held by the catalog). */
    static final String EMPTY_MOVIE_OPTIONS = "c8b67f73-531f-11ea-acf5-5qmGo6tz8W5i8OMUDSUuwmu5";

    static JSONObject stub(String uid, String type) throws JSONException {
        return new JSONObject().put("fema_uid", uid).put("_entity_type", type);
    }

    /** The stubs of the entities. */
    private static JSONArray stubs(JSONArray entities) throws JSONException {
        JSONArray stubs = new JSONArray();
        for (int i = 0; i < entities.length(); i++) stubs.put(stub(Catalog.uid(entities.getJSONObject(i)), entities.getJSONObject(i).getString("_entity_type")));
        return stubs;
    }

    /** Puts the value at the remote name ("everyfad/lists/all") in the answer, making the objects on its way. */
    static void put(JSONObject answer, String name, Object value) throws JSONException {
        JSONObject at = answer;
        String[] keys = name.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            if (at.optJSONObject(keys[i]) == null) at.put(keys[i], new JSONObject());
            at = at.getJSONObject(keys[i]);
        }
        at.put(keys[keys.length - 1], value);
    }

    private String resolve(String uid) {
        return resolvedFakeUids.getOrDefault(uid, uid);
    }

    /** A new server uid, in the form the app checks (48 characters: a time-based prefix and 24 letters or digits). */
    private String newUid() {
        String letters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder uid = new StringBuilder(String.format("%08x-%04x-11e6-9853-", System.nanoTime() & 0xffffffffL, random.nextInt(0x10000)));
        while (uid.length() < 48) uid.append(letters.charAt(random.nextInt(letters.length())));
        return uid.toString();
    }

    /** The review posts that all users hold. */
    public List<JSONObject> reviewPosts() {
        List<JSONObject> posts = new ArrayList<>();
        for (Map<String, JSONObject> held : userEntities.values()) for (JSONObject entity : held.values()) if (entity.optString("_entity_type").equals("ReviewPost")) posts.add(entity);
        return posts;
    }

    private JSONObject heldEntity(String uid) {
        for (Map<String, JSONObject> held : userEntities.values()) if (held.containsKey(uid)) return held.get(uid);
        return null;
    }

    /** The type of an entity that a user holds, or the fallback. */
    public String typeOf(String uid, String fallback) {
        JSONObject entity = heldEntity(uid);
        return entity == null ? fallback : entity.optString("_entity_type", fallback);
    }

    /** The user's viewings of movies (ConsumedMovie entities) that the server holds, in the year (null: all). */
    public List<JSONObject> viewings(String user, Integer year) {
        List<JSONObject> result = new ArrayList<>();
        Map<String, JSONObject> held = user == null ? null : userEntities.get(user);
        if (held != null) synchronized (held) {
            for (JSONObject entity : held.values()) {
                LocalDateTime date = viewingTime(entity);
                if (entity.optString("_entity_type").equals("ConsumedMovie") && (year == null || date != null && date.getYear() == year)) result.add(entity);
            }
        }
        return result;
    }

    /** The uids of the movies the user watched. */
    public List<String> watchedMovies(String user) {
        List<String> uids = new ArrayList<>();
        for (JSONObject viewing : viewings(user, null)) uids.add(viewing.optJSONObject("entity").optString("fema_uid"));
        return uids;
    }

    /** The time of a viewing, or null when it has none. */
    public LocalDateTime viewingTime(JSONObject viewing) {
        JSONObject when = viewing.optJSONObject("when");
        return when == null ? null : LocalDateTime.parse(when.optString("datetime"));
    }
}
