// Part of the stand-in server (StandInServer): the service API (https://api.service.example):
// entities, search, explore feed and blocks, look-ups and stats, all from the catalog, and the
// social calls (votes, deleted posts, reports), kept in memory.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class ServiceApi implements Exchange.Api {
    private final UsersApi users;
    private final EntitiesApi entities;
    private final Catalog catalog;
    /** The votes on each post: post uid to (user uid to up/down). */
    public final Map<String, Map<String, Boolean>> votes = new ConcurrentHashMap<>();
    /** The uids of the posts deleted through social/post/delete. */
    public final List<String> deletedPosts = Collections.synchronizedList(new ArrayList<>());
    /** Every report received: {user, entity, reason, message}. */
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    /** The params of each request, by path (e.g. "explore/feed"), oldest first. */
    public final Map<String, List<Map<String, Object>>> calls = new ConcurrentHashMap<>();

    public ServiceApi(UsersApi users, EntitiesApi entities, Catalog catalog) {
        this.users = users;
        this.entities = entities;
        this.catalog = catalog;
    }

    @Override
    public Object answer(Exchange request) throws Exception {
        String path = request.path;
        calls.computeIfAbsent(path, k -> Collections.synchronizedList(new ArrayList<>())).add(request.params);
        if (path.equals("ping")) return new Exchange.Text("pong");
        String[] parts = path.split("/");
        if (path.endsWith("/get") && parts.length == 2 && !parts[0].equals("stats")) {
            JSONObject entity = catalog.get(request.param(parts[0]));
            String type = parts[0].equals("production_company") ? "ProductionCompany" : parts[0].equals("tv_network") ? "TvNetwork"
                    : parts[0].equals("certification") ? "MovieCertification" : Character.toUpperCase(parts[0].charAt(0)) + parts[0].substring(1);
            if (entity == null || !entity.optString("_entity_type").equals(type)) throw new Exchange.ApiError(404, null, "No " + parts[0] + " " + request.param(parts[0]));
            return new JSONObject().put("entities_map", catalog.entityMap(List.of(entity)));
        }
        if (path.endsWith("/uidByShortId")) {
            String type = Map.of("movie", "Movie", "show", "Show", "person", "Person", "collection", "Collection", "production_company", "ProductionCompany").get(parts[0]);
            return find(type, e -> request.param("short_id").equals(Catalog.path(e, "ids/fema_short_id")));
        }
        if (path.equals("country/uidByIdentifier")) return find("Country", e -> Catalog.isCountry(e, request.param("identifier")));
        if (path.equals("certification/uidByInfo")) {
            return find("movie".equals(request.param("type")) ? "MovieCertification" : "TvCertification", e -> request.param("value").equals(e.optString("value"))
                    && catalog.ref(e.opt("country")) != null && Catalog.isCountry(catalog.ref(e.opt("country")), request.param("country")));
        }
        if (path.equals("search/live")) {
            List<JSONObject> found = new ArrayList<>();
            String type = request.param("entity_type");
            for (String typeName : Catalog.TYPE_UIDS.keySet()) {
                if (type == null || type.equals(Catalog.TYPE_UIDS.get(typeName))) for (JSONObject e : catalog.ofType(typeName))
                    if (Catalog.matches(e, request.param("query")) && (!Boolean.TRUE.equals(e.opt("is_adult")) || "true".equals(request.param("allow_adult")))) found.add(e);
            }
            found.sort(Comparator.comparingDouble(e -> -popularity(e)));
            found = found.subList(0, Math.min(found.size(), count(request, 20)));
            JSONArray uids = new JSONArray();
            for (JSONObject e : found) uids.put(Catalog.uid(e));
            return new JSONObject().put("entities_map", catalog.entityMap(found)).put("entities", uids);
        }
        if (path.equals("explore/feed")) return feed(request);
        if (path.equals("explore/block")) {
            JSONObject block = new JSONObject(request.param("explore_block"));
            List<JSONObject> items = block.optJSONArray("entity_types") != null && block.getJSONArray("entity_types").toString().contains(REVIEW_POST_TYPE) ? posts(block.optJSONObject("extra"))
                    : items(block.getString("fema_explore_block_type_id"), block.opt("extra"), new JSONObject(request.param("explore_params")), optionalUser(request));
            List<JSONObject> shown = new ArrayList<>();
            JSONObject page = page(block, blockName(block.getString("fema_explore_block_type_id"), block.opt("extra")), items, start(request), count(request, 20), shown);
            return page.put("entities_map", catalog.entityMap(shown));
        }
        if (path.equals("stats/get")) return stats(request);
        if (path.equals("social/post/vote")) {
            String user = users.userUid(request), post = request.param("post"), vote = request.param("vote");
            Map<String, Boolean> postVotes = votes.computeIfAbsent(post, k -> new ConcurrentHashMap<>());
            if (vote == null || vote.equals("null")) postVotes.remove(user);
            else postVotes.put(user, Boolean.parseBoolean(vote));
            long up = postVotes.values().stream().filter(v -> v).count();
            JSONObject entity = new JSONObject().put("fema_uid", post).put("_entity_type", entities.typeOf(post, "ReviewPost"))
                    .put("stats", new JSONObject().put("upvotes", up).put("downvotes", postVotes.size() - up)).put("my_vote", postVotes.containsKey(user) ? postVotes.get(user) : JSONObject.NULL);
            request.responseHeaders.put("Fema-User-Uid", user);
            return new JSONObject().put("entities", new JSONObject().put(post, entity));
        }
        if (path.equals("social/post/delete")) {
            users.userUid(request);
            return deletedPosts.add(request.param("post"));
        }
        if (path.equals("reports/report")) {
            Map<String, String> report = new LinkedHashMap<>();
            report.put("user", users.userUid(request));
            for (String name : new String[]{"entity", "reason", "message"}) report.put(name, request.param(name));
            return reports.add(report);
        }
        throw new Exchange.ApiError(404, null, "No such call: " + request.path);
    }

    /** The user of the request's token; null when it has none (the app's local account). */
    String optionalUser(Exchange request) throws Exchange.ApiError {
        if (request.header("Fema-Login-Token") == null) return null;
        String user = users.userUid(request);
        request.responseHeaders.put("Fema-User-Uid", user);
        return user;
    }

    private String find(String type, Predicate<JSONObject> test) throws Exchange.ApiError {
        if (type != null) for (JSONObject e : catalog.ofType(type)) if (test.test(e)) return Catalog.uid(e);
        throw new Exchange.ApiError(404, null, "Not found");
    }

    private static int start(Exchange request) {
        return request.param("start") == null ? 0 : Integer.parseInt(request.param("start"));
    }

    private static int count(Exchange request, int fallback) {
        return request.param("count") == null ? fallback : Integer.parseInt(request.param("count"));
    }

    private static double popularity(JSONObject e) {
        Object value = Catalog.path(e, "popularities/fema");
        if (value instanceof JSONObject) value = ((JSONObject) value).opt("as_actor");
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    /** The blocks of a feed, by the feed's type and its extra (the uid of the entity whose screen shows it). */
    private JSONObject feed(Exchange request) throws Exception {
        JSONObject feed = new JSONObject(request.param("explore_feed"));
        JSONObject params = new JSONObject(request.param("explore_params"));
        Object extra = feed.opt("extra");
        String uid = extra instanceof String ? (String) extra : extra instanceof JSONObject && ((JSONObject) extra).length() > 0
                ? String.valueOf(((JSONObject) extra).opt(((JSONObject) extra).keys().next())) : null;
        List<Object[]> blocks = new ArrayList<>();
        switch (feed.getString("fema_explore_feed_type_id")) {
            case "releases":
                // One block per month and medium of the releases in the content country, in theaters or coming soon.
                for (String kind : new String[]{"in_theaters", "coming_soon"}) {
                    List<String> groups = new ArrayList<>();
                    for (JSONObject movie : items(kind, new JSONObject().put("country", params.optString("country")), params, null))
                        for (JSONObject release : releases(movie, params.optString("country"), null)) {
                            String group = catalog.ref(release.opt("date")).optString("datetime").substring(0, 7) + " " + ((JSONObject) release.opt("medium")).optString("fema_uid");
                            if (!groups.contains(group)) groups.add(group);
                        }
                    for (String group : groups) blocks.add(new Object[]{kind, new JSONObject().put("country", params.optString("country"))
                            .put("month", group.substring(0, 7)).put("medium", group.substring(8))});
                }
                break;
            case "moviesfad_home":
                blocks.add(new Object[]{"in_theaters", new JSONObject().put("country", params.optString("country"))});
                blocks.add(new Object[]{"coming_soon", new JSONObject().put("country", params.optString("country"))});
                blocks.add(new Object[]{"trending", JSONObject.NULL});
                for (JSONObject genre : catalog.ofType("Genre")) blocks.add(new Object[]{"genre", Catalog.uid(genre)});
                break;
            case "movie":
                JSONObject movie = catalog.get(uid);
                if (movie != null) for (String collection : catalog.linked(movie, "collection", null)) blocks.add(new Object[]{"collection", collection});
                blocks.add(new Object[]{"similar_genres_movies", uid});
                if (movie != null) for (String director : catalog.linked(movie, "directors", null)) blocks.add(new Object[]{"director", director});
                break;
            case "movie_person":
                blocks.add(new Object[]{"acted_in", uid});
                blocks.add(new Object[]{"director", uid});
                break;
            case "collection":
            case "movie_production_company":
            case "certification":
            case "show_tv_network":
                blocks.add(new Object[]{feed.getString("fema_explore_feed_type_id").replaceFirst("^(movie|show)_", ""), uid});
                break;
            case "movie_country":
                blocks.add(new Object[]{"production_country", uid});
                break;
            case "search":
                blocks.add(new Object[]{"search", extra});
                break;
        }
        String user = optionalUser(request);
        JSONArray pages = new JSONArray();
        List<JSONObject> shown = new ArrayList<>();
        List<JSONObject> filled = new ArrayList<>();
        for (Object[] block : blocks) {
            List<JSONObject> items = items((String) block[0], block[1], params, user);
            if (items.isEmpty()) continue;
            JSONObject exploreBlock = new JSONObject().put("fema_explore_block_type_id", block[0]).put("fema_explore_block_type_uid", BLOCK_UIDS.get(block[0]))
                    .put("entity_types", new JSONArray().put(block[0].equals("tv_network") ? SHOW_TYPE : Catalog.TYPE_UIDS.get("Movie"))).put("extra", block[1]);
            filled.add(page(exploreBlock, blockName((String) block[0], block[1]), items, 0, 10, shown));
        }
        int start = start(request), end = Math.min(filled.size(), start + count(request, 10));
        for (int i = start; i < end; i++) pages.put(filled.get(i));
        return new JSONObject().put("entities_map", catalog.entityMap(shown)).put("blocks", pages)
                .put("is_end_of_feed", end >= filled.size()).put("last_block_index", end - 1);
    }

    /** The uid of each explore block type that the service serves (the movie finder's custom blocks too), by its id. */
    static final Map<String, String> BLOCK_UIDS = Map.ofEntries(Map.entry("acted_in", "16845c3e-8d59-11e7-9084-qx8aP9JynsrVl9HnxGIXcJXd"),
            Map.entry("custom", "9bbe2e9d-cbbd-11e8-8ae5-LVIp7wAsilV5mSnToTmJ6MOg"),
            Map.entry("certification", "07829364-1651-11e8-ba8e-BL1wTPStuhbmwArge1ziT3jH"), Map.entry("collection", "73a16276-5831-11e7-a6c4-kmVyF7j9NJE4TzOok69GgVIn"),
            Map.entry("coming_soon", "af28abe2-3983-11e8-8fd7-wSGmyOrzAhs5ep2XPH00r90P"), Map.entry("director", "61427983-df32-11e6-8744-iXM31nlGrKuN3xUONVGb5Srk"),
            Map.entry("genre", "e3bc9365-c2dd-11e6-8119-cwhWJtJmlJ8aLpx9gotqNEpJ"), Map.entry("in_theaters", "3852b886-396f-11e8-8fd7-y5OVESQdjYTW1MbkocUThwQB"),
            Map.entry("production_company", "0e023caf-1663-11e8-ba8e-prgf9ZFMtGSLBk2mcb16KAfg"), Map.entry("production_country", "15ca141c-c6ce-11e6-86ea-zWWtjnfoqcQ79GhWOEoDVgmh"),
            Map.entry("search", "798e0628-616f-11e7-a6c4-bn2exgNiErUgoriquoDTaMsA"), Map.entry("similar_genres_movies", "f583a6c4-4a01-11e8-be93-jZWl3quqM3565xMmgsCBA6qm"),
            Map.entry("trending", "c6f0fa8f-3985-11e8-8fd7-2JGD6lKEy0xc3G04CcJXbD9w"), Map.entry("tv_network", "5ca700a4-c47a-11e6-9853-BlockTypeTvNetwork000000"));

    private String blockName(String type, Object extra) {
        JSONObject named = extra instanceof String ? catalog.get((String) extra) : null;
        if (extra instanceof JSONObject && ((JSONObject) extra).has("month")) {
            java.time.YearMonth month = java.time.YearMonth.parse(((JSONObject) extra).optString("month"));
            String medium = ((JSONObject) extra).optString("medium");
            return month.getMonth().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH) + " " + month.getYear() + " · "
                    + MEDIUMS.getOrDefault(medium, "Other");
        }
        switch (type) {
            case "in_theaters": return "In theaters";
            case "coming_soon": return "Coming soon";
            case "trending": return "Trending";
            case "acted_in": return named == null ? "Cast" : "With " + named.optString("name");
            case "director": return named == null ? "Directed" : "Directed by " + named.optString("name");
            case "similar_genres_movies": return "Similar movies";
            case "search": return "Results for " + extra;
            case "custom": return "Custom search";
            default: return named == null ? type : named.optString("name", named.optString("value"));
        }
    }

    /** One page of a block: its items from start, at most count; the entities shown are added to shown. */
    private JSONObject page(JSONObject block, String name, List<JSONObject> items, int start, int count, List<JSONObject> shown) throws Exception {
        JSONObject itemMap = new JSONObject();
        for (JSONObject item : items.subList(Math.min(start, items.size()), Math.min(items.size(), start + count))) {
            JSONObject itemExtra = new JSONObject();
            // a release block's items carry the release they stand for
            if (block.opt("extra") instanceof JSONObject && block.getJSONObject("extra").has("month"))
                itemExtra.put("release_info", Catalog.uid(releases(item, block.getJSONObject("extra").optString("country"), block.opt("extra")).get(0)));
            itemMap.put(Catalog.uid(item), itemExtra);
            if (!shown.contains(item)) shown.add(item);
        }
        JSONObject page = new JSONObject().put("explore_block", block).put("name", name).put("items", itemMap).put("start", start)
                .put("is_end_of_block", start + count >= items.size()).put("saved_uid", JSONObject.NULL).put("explore_custom", JSONObject.NULL);
        JSONObject extra = block.optJSONObject("extra");
        if (block.getString("fema_explore_block_type_id").equals("custom") && extra != null)
            page.put("explore_custom", new JSONObject().put("filter", extra.opt("filter")).put("sorter", extra.opt("sorter")).put("entity_types", block.opt("entity_types")));
        return page;
    }

    static final String REVIEW_POST_TYPE = "68fb7f93-62ea-11e7-9ac7-Iynu1DpMAZB5h7HtVdXcKd3A", SHOW_TYPE = "5a53b904-3855-11e6-9853-nAJsGWeamzS9EVjxP3qw01vR";

    /** The review posts that the users synced, kept by a custom block's post filters and ordered by its post sorter. */
    List<JSONObject> posts(JSONObject custom) throws Exception {
        List<JSONObject> posts = entities.reviewPosts();
        posts.removeIf(p -> deletedPosts.contains(Catalog.uid(p)) || !postFilter(custom == null ? null : custom.optJSONObject("filter"), p));
        JSONObject sorter = custom == null ? null : custom.optJSONObject("sorter");
        String by = sorter == null ? "post_when" : sorter.optString("fema_sorter_type_id");
        Comparator<JSONObject> order = Comparator.comparingDouble(p -> by.equals("post_review_rating") ? p.optDouble("rating")
                : by.equals("post_when") ? p.optDouble("when") : by.equals("post_controversial") ? Math.min(votes(p, true), votes(p, false)) : votes(p, true) - votes(p, false));
        posts.sort(sorter == null || sorter.optBoolean("desc", true) ? order.reversed() : order);
        return posts;
    }

    private long votes(JSONObject post, boolean up) {
        Map<String, Boolean> postVotes = votes.getOrDefault(Catalog.uid(post), Map.of());
        return postVotes.values().stream().filter(v -> v == up).count();
    }

    private boolean postFilter(JSONObject filter, JSONObject post) {
        if (filter == null) return true;
        Object extra = filter.opt("extra");
        String value = extra instanceof JSONObject ? ((JSONObject) extra).optString("fema_uid") : String.valueOf(extra);
        JSONArray list = extra instanceof JSONArray ? (JSONArray) extra : new JSONArray();
        switch (filter.optString("fema_filter_type_id")) {
            case "and":
            case "or":
                for (int i = 0; i < list.length(); i++) if (postFilter(list.optJSONObject(i), post) != filter.optString("fema_filter_type_id").equals("and")) return !filter.optString("fema_filter_type_id").equals("and");
                return filter.optString("fema_filter_type_id").equals("and");
            case "post_subject": return value.equals(Catalog.path(post, "subject/fema_uid"));
            case "post_context": return value.equals("review");
            case "post_text": return Boolean.parseBoolean(value) == !post.optString("text", "").isEmpty();
            case "post_exclude_user": return !value.equals(Catalog.path(post, "user/fema_uid"));
            case "post_language": return catalog.linked(catalog.ref(post.opt("locale")) == null ? new JSONObject() : catalog.ref(post.opt("locale")), "language", null).contains(value);
            default: return true;
        }
    }

    /** The movies (a TV network's block: its shows) of a block, by the rule that its type and extra name. */
    public List<JSONObject> items(String type, Object extra, JSONObject params, String user) throws Exception {
        List<JSONObject> movies = catalog.ofType(type.equals("tv_network") ? "Show" : "Movie");
        if (!params.optBoolean("include_adult")) movies.removeIf(m -> m.optBoolean("is_adult"));
        String uid = extra instanceof String ? (String) extra : null;
        LocalDate today = LocalDate.now();
        String country = extra instanceof JSONObject && ((JSONObject) extra).has("country") ? ((JSONObject) extra).optString("country") : params.optString("country", null);
        switch (type) {
            case "in_theaters":
                movies.removeIf(m -> dates(m, country, extra).stream().noneMatch(d -> !d.isAfter(today) && d.isAfter(today.minusDays(42))));
                movies.sort(Comparator.comparing(m -> today.toEpochDay() - dates(m, country, extra).get(0).toEpochDay()));
                return movies;
            case "coming_soon":
                movies.removeIf(m -> dates(m, country, extra).stream().noneMatch(d -> d.isAfter(today) && d.isBefore(today.plusDays(183))));
                movies.sort(Comparator.comparing(m -> dates(m, country, extra).get(0)));
                return movies;
            case "trending":
                movies.sort(Comparator.comparingDouble(m -> -popularity(m)));
                return movies;
            case "search":
                movies.removeIf(m -> !Catalog.matches(m, String.valueOf(extra)));
                return movies;
            case "similar_genres_movies":
                JSONObject movie = catalog.get(uid);
                movies.removeIf(m -> movie == null || m == movie || Collections.disjoint(catalog.linked(m, "genres", "genre"), catalog.linked(movie, "genres", "genre")));
                return movies;
            case "custom":
                JSONObject custom = extra instanceof JSONObject ? (JSONObject) extra : new JSONObject();
                movies.removeIf(m -> !filter(custom.optJSONObject("filter"), m, user));
                sort(movies, custom.optJSONObject("sorter"));
                return movies;
            default:
                Predicate<JSONObject> rule = filterRule(type, extra, user);
                movies.removeIf(m -> !rule.test(m));
                movies.sort(Comparator.comparingDouble(m -> -popularity(m)));
                return movies;
        }
    }

    static final Map<String, String> MEDIUMS = Map.of("da61ea17-3856-11e6-9853-yo1TBJrBCFVeXbD7nUskzXWs", "Limited theatrical", "da61fdc3-3856-11e6-9853-cJYhctOASflentteOrw036BS", "Theatrical",
            "da62088d-3856-11e6-9853-aNzd5JBpQV3ckkJCsdLiMWKv", "Digital", "da6211e9-3856-11e6-9853-VZ9uxsLyeCujohs9w6WBA80S", "Physical", "da621b39-3856-11e6-9853-9BKxc3H4NU96xISEbCzE1G3M", "TV");

    /** The movie's releases in the country (null: any) with a date, in the month and on the medium that a release block's extra names. */
    private List<JSONObject> releases(JSONObject movie, String country, Object extra) {
        JSONObject group = extra instanceof JSONObject && ((JSONObject) extra).has("month") ? (JSONObject) extra : null;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject release : catalog.refs(movie.opt("release_info"))) {
            JSONObject date = catalog.ref(release.opt("date"));
            JSONObject releaseCountry = catalog.ref(release.opt("country"));
            if (date == null || country != null && releaseCountry != null && !Catalog.isCountry(releaseCountry, country)) continue;
            if (group == null || date.optString("datetime").startsWith(group.optString("month"))
                    && release.opt("medium") instanceof JSONObject && group.optString("medium").equals(release.optJSONObject("medium").optString("fema_uid"))) found.add(release);
        }
        return found;
    }

    private List<LocalDate> dates(JSONObject movie, String country, Object extra) {
        List<LocalDate> dates = new ArrayList<>();
        for (JSONObject release : releases(movie, country, extra)) dates.add(java.time.LocalDateTime.parse(catalog.ref(release.opt("date")).optString("datetime")).toLocalDate());
        return dates;
    }

    private boolean filter(JSONObject filter, JSONObject movie, String user) {
        return filter == null || filterRule(filter.optString("fema_filter_type_id"), filter.opt("extra"), user).test(movie);
    }

    /** The rule of a filter type (the app's Filter2 types that apply to movies, and tv_network to shows); extra is its argument. */
    private Predicate<JSONObject> filterRule(String type, Object extra, String user) {
        String uid = extra instanceof String ? (String) extra : null;
        JSONArray list = extra instanceof JSONArray ? (JSONArray) extra : new JSONArray().put(extra);
        switch (type) {
            case "and":
            case "or":
                return m -> {
                    for (int i = 0; i < list.length(); i++) if (filter(list.optJSONObject(i), m, user) != type.equals("and")) return !type.equals("and");
                    return type.equals("and");
                };
            case "genre": return m -> catalog.linked(m, "genres", "genre").contains(uid);
            case "acted_in": return m -> catalog.linked(m, "cast", "actor").contains(uid);
            case "director": return m -> catalog.linked(m, "directors", null).contains(uid);
            case "collection": return m -> catalog.linked(m, "collection", null).contains(uid);
            case "movie_status": return m -> catalog.linked(m, "status", null).contains(uid);
            case "production_company": return m -> catalog.linked(m, "production_companies", "production_company").contains(uid);
            case "tv_network": return m -> catalog.linked(m, "tv_networks", "tv_network").contains(uid);
            case "production_country":
            case "origin_country": return m -> catalog.linked(m, "production_countries", "country").contains(uid);
            case "certification": return m -> {
                for (JSONObject release : catalog.refs(m.opt("release_info"))) if (catalog.linked(release, "certification", null).contains(uid)) return true;
                return false;
            };
            case "popular": return m -> popularity(m) >= 50;
            case "consumed": return m -> user != null && entities.watchedMovies(user).contains(Catalog.uid(m));
            case "release_year":
            case "release_decade":
                return m -> {
                    LocalDate date = catalog.releaseDate(m);
                    for (int i = 0; date != null && i < list.length(); i++) {
                        Object range = list.opt(i);
                        int from = range instanceof JSONObject ? ((JSONObject) range).optInt("startInclusive") : ((Number) range).intValue();
                        int to = range instanceof JSONObject ? ((JSONObject) range).optInt("endInclusive") : from + (type.equals("release_decade") ? 9 : 0);
                        if (date.getYear() >= from && date.getYear() <= to) return true;
                    }
                    return false;
                };
            default: return m -> true;
        }
    }

    private void sort(List<JSONObject> movies, JSONObject sorter) {
        if (sorter == null) return;
        Comparator<JSONObject> order;
        switch (sorter.optString("fema_sorter_type_id")) {
            case "name": order = Comparator.comparing(m -> m.optString("name")); break;
            case "first_public_release": order = Comparator.comparing(m -> catalog.releaseDate(m) == null ? LocalDate.MIN : catalog.releaseDate(m)); break;
            case "random": Collections.shuffle(movies, new Random(sorter.optLong("extra"))); return;
            // the app sends popularity's desc negated (desc:false is the most popular first)
            case "popularity": order = Comparator.comparingDouble(m -> -popularity(m)); break;
            default: order = Comparator.comparingDouble(ServiceApi::popularity);
        }
        movies.sort(sorter.optBoolean("desc") ? order.reversed() : order);
    }

    /** stats/get: each asked stat computed from the user's synced viewings and the catalog. */
    private JSONObject stats(Exchange request) throws Exception {
        String caller = optionalUser(request);
        JSONObject params = new JSONObject(request.param("stat_params"));
        String user = params.optString("user", caller);
        Integer year = params.isNull("year") ? null : params.optInt("year");
        List<JSONObject> viewings = entities.viewings(user, year);
        List<JSONObject> movies = new ArrayList<>();
        for (JSONObject viewing : viewings) {
            JSONObject movie = catalog.ref(viewing.opt("entity"));
            if (movie != null) movies.add(movie);
        }
        JSONObject stats = new JSONObject();
        for (String stat : request.list("stats")) stats.put(stat, stat(stat, viewings, movies));
        return new JSONObject().put("entities", catalog.entityMap(new ArrayList<>(new java.util.LinkedHashSet<>(movies)))).put("stats", stats);
    }

    private Object stat(String stat, List<JSONObject> viewings, List<JSONObject> movies) throws Exception {
        switch (stat) {
            case "watched_movies_count": return viewings.size();
            case "watched_movies_count_distinct": return new java.util.HashSet<>(movies).size();
            case "watched_movies_runtime": {
                long seconds = 0;
                for (JSONObject movie : movies) seconds += runtime(movie);
                return seconds;
            }
            case "watched_movies_count_by_genre": return countBy(movies, m -> catalog.linked(m, "genres", "genre"));
            case "most_watched_movies": return countBy(movies, m -> List.of(Catalog.uid(m)));
            case "most_watched_movie_actors": return countBy(movies, m -> catalog.linked(m, "cast", "actor"));
            case "most_watched_movie_directors": return countBy(movies, m -> catalog.linked(m, "directors", null));
            case "watched_movies_count_by_month":
            case "watched_movies_count_by_hour_of_week":
            case "watched_movies_timeline": {
                List<JSONObject> dated = new ArrayList<>();
                for (JSONObject viewing : viewings) if (entities.viewingTime(viewing) != null) dated.add(viewing);
                return countBy(dated, v -> {
                    java.time.LocalDateTime time = entities.viewingTime(v);
                    return List.of(stat.endsWith("month") ? String.valueOf(time.getMonthValue()) : stat.endsWith("timeline") ? time.toLocalDate().toString()
                            : String.valueOf((time.getDayOfWeek().getValue() - 1) * 24 + time.getHour()));
                });
            }
            case "watched_movies_quantiles": {
                List<Integer> counts = new ArrayList<>();
                for (String user : entities.userEntities.keySet()) counts.add(entities.viewings(user, null).size());
                Collections.sort(counts);
                JSONObject quantiles = new JSONObject();
                for (int percent = 10; percent <= 100 && !counts.isEmpty(); percent += 10) quantiles.put(String.valueOf(percent), counts.get((counts.size() - 1) * percent / 100));
                return quantiles;
            }
            default: return new JSONObject();
        }
    }

    private long runtime(JSONObject movie) {
        JSONObject runtime = catalog.ref(movie.opt("runtime"));
        return runtime == null ? 0 : runtime.optLong("interval");
    }

    /** {key: {count, runtime}} over the keys that each movie or viewing names, most counted first. */
    private JSONObject countBy(List<JSONObject> counted, java.util.function.Function<JSONObject, List<String>> keys) throws Exception {
        Map<String, long[]> counts = new LinkedHashMap<>();
        for (JSONObject each : counted) {
            JSONObject movie = catalog.ref(each.opt("entity"));
            for (String key : keys.apply(each)) {
                long[] count = counts.computeIfAbsent(key, k -> new long[2]);
                count[0]++;
                count[1] += runtime(movie == null ? each : movie);
            }
        }
        JSONObject result = new JSONObject();
        List<Map.Entry<String, long[]>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort((a, b) -> Long.compare(b.getValue()[0], a.getValue()[0]));
        for (Map.Entry<String, long[]> e : sorted)
            result.put(e.getKey(), new JSONObject().put("count", e.getValue()[0]).put("runtime", java.time.Duration.ofSeconds(e.getValue()[1]).toString()));
        return result;
    }
}
