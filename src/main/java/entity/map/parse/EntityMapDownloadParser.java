/*
 * Parses an HTTP response body as JSON in one streaming pass. parseWithPaths walks object keys
 * toward entityMapPath, where an EntityMapParser consumes the entity object, or toward
 * fallbackPath, where the value is read generically; every other key is read whole into a map that
 * becomes the returned root object. parseBody ties the response's user uid and download start time
 * to the parse, logs the elapsed time, and packs the collected entity builders and the root object
 * into an EntityMapResult. That result can later resolve the builders into entities through
 * EntityResolver.
 */
package entity.map.parse;

import android.util.Log;

import app.base.http.UserErrorParser;
import app.base.http.UserUidHttpResponse;
import app.dataflow.operators.ParcelUtil;
import app.entity.Entity;
import app.entity.EntityBuilder;
import app.entity.EntityResolver;
import app.http.HttpRequest;
import app.json.JsonException;
import app.json.JsonObject;
import app.json.JsonParser;
import app.json.JsonReader;
import fema.response.HttpResponse;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EntityMapDownloadParser extends UserErrorParser<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>> {

    /**
     * Keys leading from the root object to the entity map; an empty list means the root itself is
     * the entity map.
     */
    public final List<String> entityMapPath;
    /**
     * Optional second key path, followed only in subtrees that the main path does not enter; null
     * disables it.
     */
    public final List<String> fallbackPath;

    @Override
    public EntityMapResult<JsonObject<?>> parseBody(UserUidHttpResponse response, InputStream inputStream) {
        // A missing uid becomes the empty string, which is also the tag the result carries.
        String userUid = response.userUid != null ? response.userUid : "";
        org.threeten.bp.Instant startDownloadDate = org.threeten.bp.Instant.ofEpochMilli(response.startDownloadDate.getTime());
        JsonObject<?> jsonRoot = null;

        JsonParser parser = new JsonParser(new JsonReader(inputStream, new byte[8192], false), null);

        long startTime = System.nanoTime();

        // A fresh parser per body, filled as a side effect of the first callback below, which
        // itself returns null.
        EntityMapParser entityMapParser = new EntityMapParser(userUid, startDownloadDate);

        Object result = parseWithPaths(
                parser,
                entityMapPath,
                parser1 -> {
                    entityMapParser.parseEntities(parser1);

                    return null;
                },
                fallbackPath,
                parser1 -> parser1.readValue()
        );

        // An object root yields the JsonObject built from its keys. Any other root type, or a root
        // that was itself the entity map (its callback returns null), leaves jsonRoot null, so it
        // becomes JsonObject.EMPTY.
        if (result instanceof JsonObject) {
            jsonRoot = (JsonObject<?>) result;
        }

        if(jsonRoot == null) {
            jsonRoot = JsonObject.EMPTY;
        }

        long duration = System.nanoTime() - startTime;

        // Nanoseconds divided by 1,000,000 give milliseconds, e.g. 2,500,000 ns logs 2.5ms.
        Log.d("EntityParser", "Parsing the entities map took " + ((float)duration / 1000000) + "ms");

        // entityMapParser.entities is keyed by the entity map's JSON keys.
        return new EntityMapResult(userUid, startDownloadDate, entityMapParser.entities, jsonRoot);
    }

    /**
     * An empty path means its target is reached and its callback consumes the value; the main path
     * wins when both are empty. Empty paths return before the loop, so inside an object any
     * non-null path is non-empty and first() cannot fail.
     */
    public final Object parseWithPaths(JsonParser reader, List<String> path, Function1<? super JsonParser, ? extends Object> onPathReached, List<String> fallbackPath, Function1<? super JsonParser, ? extends Object> onFallbackPathReached) {
        if (path != null && path.isEmpty()) {
            return onPathReached.invoke(reader);
        } else if (fallbackPath != null && fallbackPath.isEmpty()) {
            return onFallbackPathReached.invoke(reader);
        } else if (reader.input.peekNonWhitespace() == '{') {
            Map<String, Object> map = new LinkedHashMap<>();

            byte start = reader.input.readNonWhitespaceByte();

            if (start != '{') {
                throw new JsonException("Expected \"{\", found \"" + (char) start + '"', null, 2);
            }

            // Each turn reads one key/value pair; the byte read here is pushed back so readString
            // sees the key's opening quote. After a separator the next byte is tested again, so a
            // trailing separator before '}' is accepted.
            while (reader.input.readNonWhitespaceByte() != '}') {
                reader.input.unread();

                String key = reader.readString();

                byte colon = reader.input.readNonWhitespaceByte();

                if (colon != ':') {
                    throw new JsonException("Expected \":\", found \"" + (char) colon + '"', null, 2);
                }

                Object value;

                // Matching the main path drops the fallback for this subtree: with path [data,
                // entities] and fallback [data, root], the key data follows only the main path and
                // root inside it is read as a plain value. The key stays in the map with a null
                // value because the recursive result is discarded.
                if (path != null && key.equals(CollectionsKt.first(path))) {
                    List<String> newPath = path.subList(1, path.size());

                    parseWithPaths(reader, newPath, onPathReached, null, onFallbackPathReached);

                    value = null;
                } else if (fallbackPath != null && key.equals(CollectionsKt.first(fallbackPath))) {
                    List<String> newFallbackPath = fallbackPath.subList(1, fallbackPath.size());

                    parseWithPaths(reader, null, onPathReached, newFallbackPath, onFallbackPathReached);

                    value = null;
                } else {
                    value = reader.readValue();
                }

                map.put(key, value);

                byte separator = reader.input.readNonWhitespaceByte();

                // ';' is accepted as a pair separator alongside ','.
                if (separator != '}' && separator != ';' && separator != ',') {
                    throw new JsonException("Expected \"}\", \",\" or \";\", found \"" + (char) separator + '"', null, 2);
                }

                // The closing brace is pushed back so the loop condition consumes it and ends the
                // loop.
                if (separator == '}') {
                    reader.input.unread();
                }
            }

            return JsonObject.fromMap(map);
        } else {
            return reader.readValue();
        }
    }

    /**
     * Value holding one parse: the tag (the user uid), the download start time, the unresolved
     * entity builders keyed by their entity-map keys, and the root object.
     */
    public static final class EntityMapResult<T> {

        public final String tag;
        public final org.threeten.bp.Instant startDownloadDate;
        public final Map<String, EntityBuilder<?>> entities;
        public final T jsonRoot;

        public EntityMapResult(String tag, org.threeten.bp.Instant startDownloadDate, Map<String, ? extends EntityBuilder<?>> entities, T jsonRoot) {
            this.tag = tag;
            this.startDownloadDate = startDownloadDate;
            // Unchecked cast that only changes the map's static type; the same map object is kept.
            this.entities = (Map<String, EntityBuilder<?>>) (Map) entities;
            this.jsonRoot = jsonRoot;
        }

        /**
         * A new EntityResolver is built from the tag on each call, so nothing is cached here.
         */
        public final Map<String, Entity> toEntityMap() {
            EntityResolver entityResolver = new EntityResolver(tag, false);

            return entityResolver.resolveEntities(entities);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof EntityMapResult) {
                    EntityMapResult<?> that = (EntityMapResult<?>) other;

                    return Intrinsics.areEqual(tag, that.tag) && Intrinsics.areEqual(startDownloadDate, that.startDownloadDate) &&
                        Intrinsics.areEqual(entities, that.entities) && Intrinsics.areEqual(jsonRoot, that.jsonRoot);
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines all four fields with the multiplier 31, null counting as 0, matching the
            // fields compared in equals.
            return (((tag != null ? tag.hashCode() : 0) * 31 +
                    (startDownloadDate != null ? startDownloadDate.hashCode() : 0)) * 31 +
                (entities != null ? entities.hashCode() : 0)) * 31 +
                (jsonRoot != null ? jsonRoot.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "JsonObjectWithEntities(tag=" + tag + ", startDownloadDate=" + startDownloadDate + ", entities=" + entities + ", jsonRoot=" + jsonRoot + ")";
        }

    }

    /**
     * Only fallbackPath may be null.
     */
    public EntityMapDownloadParser(HttpRequest httpDownloader, List<String> entityMapPath, List<String> fallbackPath) {
        super(httpDownloader);

        Intrinsics.checkNotNullParameter(httpDownloader, "httpDownloader");
        Intrinsics.checkNotNullParameter(entityMapPath, "entityMapPath");

        this.entityMapPath = entityMapPath;
        this.fallbackPath = fallbackPath;
    }

    /**
     * Varargs form: the keys become entityMapPath, with no fallback path.
     */
    public EntityMapDownloadParser(HttpRequest httpDownloader, String... entityMapPath) {
        this(httpDownloader, kotlin.collections.ArraysKt.toList(entityMapPath), null);

        Intrinsics.checkNotNullParameter(httpDownloader, "httpDownloader");
        Intrinsics.checkNotNullParameter(entityMapPath, "entityMapPath");
    }
}
