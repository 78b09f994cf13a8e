package app.json;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Read-only List over list, as JsonObject is over a Map: every mutating method throws
 * UnsupportedOperationException, and toString gives the JSON text.
 */
public final class JsonArray<T> extends AbstractList<T> implements RandomAccess, KMappedMarker {

    public final List<T> list;

    /**
     * Stores the given list itself without copying it.
     */
    @SuppressWarnings("unchecked")
    public JsonArray(List<? extends T> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.list = (List<T>) list;
    }

    @Override
    public T get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    /**
     * The item at index as a String; a JsonException when it is not one.
     */
    public final String getString(int index) {
        Object item = list.get(index);
        if (item instanceof String) {
            return (String) item;
        }
        throw new JsonException("The item at index " + index + " is not a " + String.class.getSimpleName() + ", found " + (item == null ? "null" : item.getClass().getSimpleName()));
    }

    @Override
    public String toString() {
        return JsonSerializer.toJsonString(this, false, null, 3);
    }
}
