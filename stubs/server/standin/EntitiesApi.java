// Part of the stand-in server (StandInServer): the entities API (https://api.entities.example):
// sync of each user's events and entities, and entity attributes from the catalog.
package standin;

import org.json.JSONArray;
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
                    if (value == null) continue;
                    JSONObject at = answer;
                    String[] keys = name.split("/");
                    for (int i = 0; i < keys.length - 1; i++) {
                        if (at.optJSONObject(keys[i]) == null) at.put(keys[i], new JSONObject());
                        at = at.getJSONObject(keys[i]);
                    }
                    at.put(keys[keys.length - 1], value);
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
     * and the lists that the server holds for it (the app makes the others by its events).
     */
    private JSONObject userEntity(String uid, Exchange request) throws Exception {
        String token = request.header("Fema-Login-Token");
        String viewer = token == null ? null : users.tokens.get(token);
        JSONArray lists = new JSONArray();
        Map<String, JSONObject> held = userEntities.get(uid);
        List<JSONObject> kept = events.get(uid);
        if (held != null && kept != null) synchronized (kept) {
            for (JSONObject entity : held.values()) if (entity.optString("_entity_type").equals("ListUser_Aggregation")) lists.put(new JSONObject().put("fema_uid", Catalog.uid(entity)).put("_entity_type", "ListUser_Aggregation"));
        }
        return new JSONObject(users.userEntity(users.accounts.get(uid), viewer == null ? null : users.accounts.get(viewer)))
                .put("everyfad", new JSONObject().put("lists", new JSONObject().put("all", lists)));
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
        Map<String, JSONObject> held = userEntities.computeIfAbsent(user, k -> new LinkedHashMap<>());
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
            synchronized (kept) {
                kept.add(event);
                apply(user, held, event);
            }
            processed.put(event.getString("event_id"));
        }
        JSONObject map = new JSONObject();
        map.put(user, new JSONObject().put("fema_uid", user).put("_entity_type", "User"));
        synchronized (kept) {
            for (JSONObject entity : held.values()) map.put(Catalog.uid(entity), entity);
        }
        return new JSONObject().put("entities_map", map).put("already_processed_events", processed)
                .put("ignored_events", new JSONArray()).put("resolved_fake_uids", resolved);
    }

    /** Makes the user's entities that an event names: a viewing of a movie, its time, its removal; a review post, its text, its removal. */
    private void apply(String user, Map<String, JSONObject> held, JSONObject event) throws Exception {
        Object extra = event.opt("extra");
        JSONObject groups = event.optJSONObject("fake_uids_map");
        switch (event.getString("fema_event_type_id")) {
            case "consumed/video/movie/add": {
                JSONArray group = groups == null ? null : groups.optJSONArray("consumed_movie");
                String uid = resolve(group != null && group.length() > 0 ? group.getJSONObject(0).getString("fake_uid") : newUid());
                held.put(uid, new JSONObject().put("fema_uid", uid).put("_entity_type", "ConsumedMovie")
                        .put("user", new JSONObject().put("fema_uid", user).put("_entity_type", "User"))
                        .put("entity", new JSONObject().put("fema_uid", resolve(String.valueOf(extra))).put("_entity_type", "Movie"))
                        .put("add_time", String.valueOf(event.optLong("create_time"))));
                break;
            }
            case "consumed/set_when": {
                JSONObject data = (JSONObject) extra;
                JSONObject consumed = held.get(resolve(data.optString("consumed_entity")));
                if (consumed == null) break;
                String datetime = data.optString("datetime");
                String timeUid = null;
                for (Iterator<String> it = groups == null ? null : groups.keys(); it != null && it.hasNext(); ) {
                    JSONArray group = groups.getJSONArray(it.next());
                    if (group.length() > 0) timeUid = resolve(group.getJSONObject(0).getString("fake_uid"));
                }
                consumed.put("when", new JSONObject().put("fema_uid", timeUid == null ? newUid() : timeUid).put("_entity_type", "DateTime")
                        .put("datetime", datetime).put("timestamp_for_ordering", String.valueOf(LocalDateTime.parse(datetime).toEpochSecond(java.time.ZoneOffset.UTC))));
                break;
            }
            case "social/post/review/set_review": {
                // The user's review of a subject: a new ReviewPost (uid from the review_post group), or the previous one updated
                JSONObject data = (JSONObject) extra;
                JSONObject post = data.isNull("previous_rating_post") ? null : heldEntity(resolve(data.getString("previous_rating_post")));
                if (post == null) {
                    JSONArray group = groups == null ? null : groups.optJSONArray("review_post");
                    String uid = resolve(group != null && group.length() > 0 ? group.getJSONObject(0).getString("fake_uid") : newUid());
                    post = new JSONObject().put("fema_uid", uid).put("_entity_type", "ReviewPost").put("user", new JSONObject().put("fema_uid", user).put("_entity_type", "User"))
                            .put("subject", new JSONObject().put("fema_uid", resolve(data.getString("subject"))).put("_entity_type", data.optString("subject_entity_type", "Movie")))
                            .put("when", String.valueOf(event.optLong("create_time"))).put("is_automatic", false).put("is_spoiler", false).put("text", JSONObject.NULL)
                            .put("locale", JSONObject.NULL).put("stats", new JSONObject().put("upvotes", 0).put("downvotes", 0)).put("my_vote", JSONObject.NULL);
                    held.put(uid, post);
                }
                JSONObject rating = data.getJSONObject("rating");
                post.put("rating", java.math.BigDecimal.valueOf(rating.getLong("rating"), 2).toPlainString()).put("is_granular", rating.getBoolean("is_granular"));
                JSONObject text = data.optJSONObject("text");
                if (text != null) post.put("text", text.optString("text")).put("is_spoiler", text.optBoolean("is_spoiler"))
                        .put("locale", new JSONObject().put("fema_uid", resolve(text.optString("locale"))).put("_entity_type", "Locale"));
                break;
            }
            case "social/post/review/delete_text": {
                JSONObject post = heldEntity(resolve(extra instanceof JSONObject ? ((JSONObject) extra).optString("review_post") : String.valueOf(extra)));
                if (post != null) post.put("text", JSONObject.NULL);
                break;
            }
            case "social/post/delete":
                held.remove(resolve(extra instanceof JSONObject ? ((JSONObject) extra).optString("post") : String.valueOf(extra)));
                break;
            case "consumed/remove":
                held.remove(resolve(extra instanceof JSONObject ? ((JSONObject) extra).optString("consumed_entity") : String.valueOf(extra)));
                break;
        }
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
        if (held != null) synchronized (events.get(user)) {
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
