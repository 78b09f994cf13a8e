// Part of the stand-in server (StandInServer): the catalog of movies, people and the rest that
// the entities and service APIs answer from, read from catalog.json beside this file, in the
// entity-map form that the app reads ({uid: {fema_uid, _entity_type, attribute: value}}). An
// entity refers to another by a stub ({fema_uid, _entity_type}); answers add the entities that
// the stubs name. Release dates are written relative to the file's "today" and moved to today's
// date on load, so that "in theaters" and "coming soon" keep their movies.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Catalog {
    /** The entity types that have a screen of their own: an answer adds them whole only once removed. */
    static final List<String> MAIN_TYPES = List.of("Movie", "Person", "Collection", "ProductionCompany", "TvNetwork", "Country", "MovieCertification", "Genre");
    /** The type uids of the types that search/live and explore blocks name, and of those whose all_entities the app reads, by type name. */
    static final Map<String, String> TYPE_UIDS = Map.ofEntries(Map.entry("Movie", "5a53aff7-3855-11e6-9853-hVGfOohvOze4I4LLUIqBFTUt"),
            Map.entry("Person", "5a5402a6-3855-11e6-9853-pVsilXEO8K4CbIURW92bjh6H"), Map.entry("Collection", "40881068-3856-11e6-9853-bGKgG6YLsDIeDy5KCqUk7CTb"),
            Map.entry("ProductionCompany", "5a53c20e-3855-11e6-9853-EihCl3mbXjt3U4lQfvRHwhWL"), Map.entry("TvNetwork", "e9fe6f6b-dfa5-11e9-8c34-Rh1r6kGvfNkRnUuwmyKXaAsi"),
            Map.entry("Country", "58d10f8b-3855-11e6-9853-5QjEn9CN8LCoGievXjuAx6V2"), Map.entry("Timezone", "5a546ed2-3855-11e6-9853-JapEVeZlv9sjs1IIRAM9Wy7X"),
            Map.entry("Genre", "5a53d420-3855-11e6-9853-5StugYa3Pg1vMuJeAhr3XLvS"), Map.entry("Locale", "58d130ea-3855-11e6-9853-YDHXjt4VCJntuhdvXm62kQi8"),
            Map.entry("VideoStreamingProvider", "1c12cac2-7ddd-11e7-85db-M5DdPvHTL9ZCA2Za4QjEm6yP"), Map.entry("MovieStatus", "5a53f08c-3855-11e6-9853-rl78BKxeDxzwYoGfQxMkWAA8"));

    /** Every catalog entity by uid. */
    public final JSONObject entities;

    private Catalog(JSONObject entities) {
        this.entities = entities;
    }

    static Catalog load() throws IOException {
        try (InputStream in = Catalog.class.getResourceAsStream("/standin/catalog.json")) {
            JSONObject file = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Catalog catalog = new Catalog(file.getJSONObject("entities"));
            long days = ChronoUnit.DAYS.between(LocalDate.parse(file.getString("today")), LocalDate.now());
            for (JSONObject release : catalog.ofType("ReleaseInfo")) {
                JSONObject date = catalog.ref(release.opt("date"));
                LocalDateTime time = LocalDateTime.parse(date.getString("datetime")).plusDays(days);
                date.put("datetime", time.toString()).put("timestamp_for_ordering", String.valueOf(time.toEpochSecond(ZoneOffset.UTC)));
            }
            return catalog;
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The entity with the uid, or null. */
    public JSONObject get(String uid) {
        return uid == null ? null : entities.optJSONObject(uid);
    }

    /** The entity that describes an entity type (an EntityType, by the type's uid) with its all_entities, or null for a type the catalog lacks. */
    public JSONObject typeEntity(String typeUid) throws JSONException {
        for (Map.Entry<String, String> type : TYPE_UIDS.entrySet()) {
            if (!type.getValue().equals(typeUid)) continue;
            JSONArray all = new JSONArray();
            for (JSONObject entity : ofType(type.getKey())) all.put(new JSONObject().put("fema_uid", uid(entity)).put("_entity_type", type.getKey()));
            return new JSONObject().put("fema_uid", typeUid).put("_entity_type", "EntityType").put("all_entities", all);
        }
        return null;
    }

    /** The entity that a stub names, or null. */
    public JSONObject ref(Object stub) {
        return stub instanceof JSONObject ? get(((JSONObject) stub).optString("fema_uid", null)) : null;
    }

    /** The entities that a list of stubs names. */
    public List<JSONObject> refs(Object stubs) {
        List<JSONObject> result = new ArrayList<>();
        if (stubs instanceof JSONArray) for (int i = 0; i < ((JSONArray) stubs).length(); i++) {
            JSONObject entity = ref(((JSONArray) stubs).opt(i));
            if (entity != null) result.add(entity);
        }
        return result;
    }

    public List<JSONObject> ofType(String type) {
        List<JSONObject> result = new ArrayList<>();
        for (Iterator<String> it = entities.keys(); it.hasNext(); ) {
            JSONObject entity = entities.optJSONObject(it.next());
            if (type.equals(entity.optString("_entity_type"))) result.add(entity);
        }
        return result;
    }

    /**
     * The answer for an attribute that a catalog entity lacks: the service answers every attribute
     * it is asked, null where the entity has no value, or an empty list for a name that the
     * catalog holds as a list somewhere (the app parses a set or list attribute only from an array).
     */
    public Object absentValue(String remoteName) {
        String name = remoteName.substring(remoteName.lastIndexOf('/') + 1);
        if (text == null) text = entities.toString();
        return text.contains("\"" + name + "\":[") ? new JSONArray() : JSONObject.NULL;
    }

    private String text;

    /** The value at an attribute's remote name ("ids/fema_short_id"), or null. */
    public static Object path(JSONObject entity, String remoteName) {
        Object at = entity;
        for (String key : remoteName.split("/")) at = at instanceof JSONObject ? ((JSONObject) at).opt(key) : null;
        return at;
    }

    public static String uid(JSONObject entity) {
        return entity.optString("fema_uid");
    }

    /**
     * The entity map of an answer: the given entities whole, and every entity that their stubs
     * name, following stubs through the secondary entities (images, aggregations, dates...) but
     * adding a main-type entity (another movie, a person...) only when the given ones name it.
     */
    public JSONObject entityMap(Collection<JSONObject> given) throws JSONException {
        Map<String, JSONObject> map = new LinkedHashMap<>();
        for (JSONObject entity : given) map.put(uid(entity), entity);
        List<Object[]> queue = new ArrayList<>();
        for (JSONObject entity : given) queue.add(new Object[]{entity, 0});
        while (!queue.isEmpty()) {
            Object[] next = queue.remove(queue.size() - 1);
            collect((JSONObject) next[0], (Integer) next[1], map, queue, true);
        }
        JSONObject result = new JSONObject();
        for (Map.Entry<String, JSONObject> entry : map.entrySet()) result.put(entry.getKey(), entry.getValue());
        return result;
    }

    private void collect(Object value, int hops, Map<String, JSONObject> map, List<Object[]> queue, boolean top) {
        if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) collect(((JSONArray) value).opt(i), hops, map, queue, false);
        } else if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            JSONObject entity = top ? null : ref(object);
            if (entity != null && object.length() == 2) {
                int entityHops = hops + (MAIN_TYPES.contains(entity.optString("_entity_type")) ? 1 : 0);
                if (entityHops <= 1 && !map.containsKey(uid(entity))) {
                    map.put(uid(entity), entity);
                    queue.add(new Object[]{entity, entityHops});
                }
                return;
            }
            for (Iterator<String> it = object.keys(); it.hasNext(); ) collect(object.opt(it.next()), hops, map, queue, false);
        }
    }

    /** Whether any of the entity's names holds each word of the query (case aside). */
    public static boolean matches(JSONObject entity, String query) {
        StringBuilder names = new StringBuilder(entity.optString("name"));
        JSONArray alternatives = entity.optJSONArray("alternative_names");
        if (alternatives != null) for (int i = 0; i < alternatives.length(); i++) names.append(' ').append(alternatives.optString(i));
        String text = names.toString().toLowerCase();
        for (String word : query.toLowerCase().trim().split("\\s+")) if (!text.contains(word)) return false;
        return !query.trim().isEmpty();
    }

    /** The movie's release dates, in the given country (ISO code or locale tag; null: any), on a public medium. */
    public List<LocalDate> releaseDates(JSONObject movie, String country) {
        List<LocalDate> dates = new ArrayList<>();
        for (JSONObject release : refs(movie.opt("release_info"))) {
            JSONObject date = ref(release.opt("date"));
            JSONObject releaseCountry = ref(release.opt("country"));
            if (date != null && (country == null || releaseCountry == null || isCountry(releaseCountry, country)))
                dates.add(LocalDateTime.parse(date.optString("datetime")).toLocalDate());
        }
        return dates;
    }

    /** Whether the country entity is the one an identifier names: ISO alpha-2/3 code, number, name, or a locale tag's region. */
    public static boolean isCountry(JSONObject country, String identifier) {
        String id = identifier.contains("-") || identifier.contains("_") ? identifier.substring(Math.max(identifier.lastIndexOf('-'), identifier.lastIndexOf('_')) + 1) : identifier;
        JSONObject ids = country.optJSONObject("ids");
        return uid(country).equals(identifier) || id.equalsIgnoreCase(country.optString("name")) || ids != null
                && (id.equalsIgnoreCase(ids.optString("iso_3166_1_alpha_2")) || id.equalsIgnoreCase(ids.optString("iso_3166_1_alpha_3")) || id.equals(ids.optString("iso_3166_1_numeric")));
    }

    /** The first public release date of a movie, or null. */
    public LocalDate releaseDate(JSONObject movie) {
        JSONObject release = ref(movie.opt("first_public_release_info"));
        JSONObject date = release == null ? null : ref(release.opt("date"));
        return date == null ? null : LocalDateTime.parse(date.optString("datetime")).toLocalDate();
    }

    /** The uids that an attribute's stubs name (through: the attribute of the named aggregations that holds the stub). */
    public List<String> linked(JSONObject entity, String attribute, String through) {
        List<String> uids = new ArrayList<>();
        Object value = entity.opt(attribute);
        JSONArray stubs = value instanceof JSONArray ? (JSONArray) value : new JSONArray().put(value);
        for (int i = 0; i < stubs.length(); i++) {
            Object stub = stubs.opt(i);
            if (through != null) stub = ref(stub) == null ? null : ref(stub).opt(through);
            if (stub instanceof JSONObject) uids.add(((JSONObject) stub).optString("fema_uid"));
        }
        return uids;
    }
}
