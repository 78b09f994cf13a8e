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

    @Override
    public String toString() {
        return JsonSerializer.toJsonString(this, false, null, 3);
    }
}
