/*
 * Read-only Map keyed by String that wraps a backing map and adds typed getters for JSON values.
 * Every typed getter first goes through getItem, which throws JsonException when the key is
 * absent, then checks the value's runtime type and throws JsonException naming the key and the
 * found class on a mismatch. Numeric getters also hand the value to JsonUtil's exact conversions
 * and treat a null result as out of range. Reads delegate to the backing map, every mutating Map
 * method throws UnsupportedOperationException, and toString serializes through JsonSerializer.
 */
package app.json;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class JsonObject<T> implements Map<String, T>, KMappedMarker {

    /**
     * Backing map behind every read, size, equality and hash in this class.
     */
    public final Map<String, T> map;

    /**
     * Only null is rejected; the argument is stored by reference after an unchecked cast from the
     * wildcard type, so later changes made through the caller's reference show through this
     * object.
     */
    public JsonObject(Map<String, ? extends T> map) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        this.map = (Map<String, T>) map;
    }

    /**
     * Builds a JsonObject<Object> from any map: every key must be a String, otherwise the first
     * bad entry throws IllegalArgumentException with "Failed requirement.", and each value is
     * converted with JsonUtil.toJsonValue before the pairs are gathered into a new map.
     */
    public static final JsonObject<Object> fromMap(Map<?, ?> m) {
        Intrinsics.checkParameterIsNotNull(m, "map");
        Iterable entries = m.entrySet();
        // Sizes the pair list to the number of entries; the 10 is only collectionSizeOrDefault's
        // fallback for iterables that are not collections.
        Collection pairs = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (!(key instanceof String)) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            } else {
                Object jsonValue = JsonUtil.toJsonValue(value);
                pairs.add(new Pair<>(key, jsonValue));
            }
        }

        Map result = kotlin.collections.MapsKt.toMap(pairs);
        return new JsonObject<>(result);
    }

    // Bits of defaultMask mark arguments left at their default value (false)
    public static String optString(JsonObject obj, String key, boolean allowNull, boolean throwWhenCastAsStringFails, int defaultMask) {
        // A mask of 6 sets both bits 2 and 4, so optString(key) runs with allowNull and
        // throwWhenCastAsStringFails both false, whatever values it passed in.
        if ((defaultMask & 2) != 0) {
            allowNull = false;
        }

        if ((defaultMask & 4) != 0) {
            throwWhenCastAsStringFails = false;
        }

        Intrinsics.checkParameterIsNotNull(key, "key");
        // With allowNull false a missing key yields null before getItem is reached; with allowNull
        // true a missing key falls through to getItem and its JsonException.
        if (!obj.containsKey(key) && !allowNull) {
            return null;
        } else {
            Object item = obj.getItem(key);
            Object result;
            // In strict mode a non-null, non-String item throws while a stored null is returned as
            // null; in lenient mode any non-String item, null included, becomes null.
            if (throwWhenCastAsStringFails) {
                if (item != null && !(item instanceof String)) {
                    throw new JsonException("The item at key \"" + key + "\" is not a " + String.class.getSimpleName() + ", found " + (item == null ? "null" : Reflection.getOrCreateKotlinClass(item.getClass())), null, 2);
                }

                result = item;
            } else {
                result = item instanceof String ? item : null;
            }

            return (String) result;
        }
    }

    /**
     * The string at key, or null when the key is missing or holds no string.
     */
    public final String optString(String key) {
        // Passes false for both flags plus mask 6 so the defaults apply; a key holding the number
        // 5 gives null rather than an exception.
        return optString(this, key, false, false, 6);
    }

    /**
     * A stored null is returned as null, but a missing key still throws from getItem and any other
     * non-String value throws JsonException.
     */
    public final String getStringOrNull(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Object value = this.getItem(key);
        if (value == null ? true : value instanceof String) {
            return (String) value;
        } else {
            throw new JsonException("The item at key \"" + key + "\" is not a " + String.class.getSimpleName() + ", found " + (value == null ? "null" : Reflection.getOrCreateKotlinClass(value.getClass())), null, 2);
        }
    }

    /**
     * Unlike getStringOrNull, a stored null also throws, since null fails the instanceof check.
     */
    public final String getString(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Object value = this.getItem(key);
        if (value instanceof String) {
            return (String) value;
        } else {
            throw new JsonException("The item at key \"" + key + "\" is not a " + String.class.getSimpleName() + ", found " + (value == null ? "null" : Reflection.getOrCreateKotlinClass(value.getClass())), null, 2);
        }
    }

    /**
     * Accepts any Number and leaves JsonUtil.toExactInt to decide whether it fits an int; a null
     * from it becomes the out-of-range JsonException.
     */
    public final int getInt(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Object value = this.getItem(key);
        if (!(value instanceof Number)) {
            throw new JsonException("The item at key \"" + key + "\" is not a " + Number.class.getSimpleName() + ", found " + (value == null ? "null" : Reflection.getOrCreateKotlinClass(value.getClass())), null, 2);
        } else {
            Number exactInt = JsonUtil.toExactInt((Number) value);
            if (exactInt == null) {
                throw new JsonException("The item at key \"" + key + "\" is out of the " + Integer.class.getSimpleName() + " range", null, 2);
            } else {
                return exactInt.intValue();
            }
        }
    }

    /**
     * Returns the stored JsonArray as it is, cast to element type Object; null or any other type
     * throws.
     */
    public final JsonArray<Object> getJsonArray(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Object item = this.getItem(key);
        if (!(item instanceof JsonArray)) {
            throw new JsonException("The item at key \"" + key + "\" is not a " + JsonArray.class.getSimpleName() + ", found " + (item == null ? "null" : Reflection.getOrCreateKotlinClass(item.getClass())), null, 2);
        } else {
            return (JsonArray<Object>) item;
        }
    }

    /**
     * Null or any non-JsonObject value throws; getJsonObjectOrNull is the variant that lets a
     * stored null through.
     */
    public final JsonObject<Object> getJsonObject(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Object item = this.getItem(key);
        if (!(item instanceof JsonObject)) {
            throw new JsonException("The item at key \"" + key + "\" is not a " + JsonObject.class.getSimpleName() + ", found " + (item == null ? "null" : Reflection.getOrCreateKotlinClass(item.getClass())), null, 2);
        } else {
            return (JsonObject) item;
        }
    }

    /**
     * Only a Boolean passes; no conversion from strings or numbers is tried.
     */
    public final boolean getBoolean(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Object value = this.getItem(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else {
            throw new JsonException("The item at key \"" + key + "\" is not a " + Boolean.class.getSimpleName() + ", found " + (value == null ? "null" : Reflection.getOrCreateKotlinClass(value.getClass())), null, 2);
        }
    }

    /**
     * Same pattern as getInt with JsonUtil.toExactDouble; a null from it is reported as out of
     * Double range.
     */
    public final double getDouble(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Object value = this.getItem(key);
        if (!(value instanceof Number)) {
            throw new JsonException("The item at key \"" + key + "\" is not a " + Number.class.getSimpleName() + ", found " + (value == null ? "null" : Reflection.getOrCreateKotlinClass(value.getClass())), null, 2);
        } else {
            Number exactDouble = JsonUtil.toExactDouble((Number) value);
            if (exactDouble == null) {
                throw new JsonException("The item at key \"" + key + "\" is out of the " + Double.class.getSimpleName() + " range", null, 2);
            } else {
                return exactDouble.doubleValue();
            }
        }
    }

    /**
     * A stored null passes through as null, but a missing key still throws from getItem.
     */
    public final JsonObject<Object> getJsonObjectOrNull(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Object value = this.getItem(key);
        if (value == null ? true : value instanceof JsonObject) {
            return (JsonObject<Object>) value;
        } else {
            throw new JsonException("The item at key \"" + key + "\" is not a " + JsonObject.class.getSimpleName() + ", found " + (value == null ? "null" : Reflection.getOrCreateKotlinClass(value.getClass())), null, 2);
        }
    }

    /**
     * Same pattern as getInt with JsonUtil.toExactLong and a Long range message.
     */
    public final long getLong(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Object value = this.getItem(key);
        if (!(value instanceof Number)) {
            throw new JsonException("The item at key \"" + key + "\" is not a " + Number.class.getSimpleName() + ", found " + (value == null ? "null" : Reflection.getOrCreateKotlinClass(value.getClass())), null, 2);
        } else {
            Number exactLong = JsonUtil.toExactLong((Number) value);
            if (exactLong == null) {
                throw new JsonException("The item at key \"" + key + "\" is out of the " + Long.class.getSimpleName() + " range", null, 2);
            } else {
                return exactLong.longValue();
            }
        }
    }

    /**
     * The item at key, or null when the key is missing.
     */
    public final T opt(String key) {
        // Goes straight to the backing map without the key check, so a key stored with a null
        // value also gives null and nothing here throws.
        return map.get(key);
    }

    /**
     * Central lookup for the typed getters: a missing key throws JsonException, while a present
     * key mapped to null returns null and leaves the type check to the caller.
     */
    public final T getItem(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        if (!this.containsKey(key)) {
            throw new JsonException("The key \"" + key + "\" doesn't exist in this JsonObject", null, 2);
        } else {
            return (T) kotlin.collections.MapsKt.getValue(this, key);
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        // Non-String keys, null included, report false without touching the backing map.
        if (key instanceof String) {
            String s = (String) key;
            Intrinsics.checkParameterIsNotNull(s, "key");
            return this.map.containsKey(s);
        }
        return false;
    }

    @Override
    public boolean containsValue(Object value) {
        return this.map.containsValue(value);
    }

    @Override
    public final Collection<T> values() {
        return this.map.values();
    }

    @Override
    public void clear() {
        // This and every other mutator in the class throw, so nothing changes the data through
        // this interface; the backing map can still change through the caller's reference.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public T compute(String key, BiFunction<? super String, ? super T, ? extends T> function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public T computeIfAbsent(String key, Function<? super String, ? extends T> function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public T computeIfPresent(String key, BiFunction<? super String, ? super T, ? extends T> function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Set<Map.Entry<String, T>> entrySet() {
        return this.map.entrySet();
    }

    @Override
    public final T get(Object key) {
        // Non-String keys give null just like an absent key; unlike getItem this never throws for
        // a missing key.
        if (key instanceof String) {
            String s = (String) key;
            Intrinsics.checkParameterIsNotNull(s, "key");
            return this.map.get(s);
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Set<String> keySet() {
        return this.map.keySet();
    }

    @Override
    public T merge(String key, T value, BiFunction<? super T, ? super T, ? extends T> function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public T put(String key, T value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void putAll(Map other) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public T putIfAbsent(String key, T value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public T remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean remove(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public T replace(String key, T value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean replace(String key, T oldValue, T newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void replaceAll(BiFunction function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public String toString() {
        return JsonSerializer.toJsonString(this, false, null, 3);
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    /**
     * Hash and equality both come from the backing map, so two JsonObjects over equal maps are
     * equal and hash alike; the null branch can't be taken because the constructor rejects null.
     */
    @Override
    public int hashCode() {
        Map<String, T> map = this.map;
        return map != null ? map.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        // Only another JsonObject can compare equal, even when a plain Map holds the same entries.
        return this == o || o instanceof JsonObject && Intrinsics.areEqual(this.map, ((JsonObject) o).map);
    }

    public static final JsonObject NULL = null;

    public static final JsonObject EMPTY;

    static {
        // One shared empty instance backed by MapsKt.emptyMap.
        EMPTY = new JsonObject(MapsKt.emptyMap());
    }
}
