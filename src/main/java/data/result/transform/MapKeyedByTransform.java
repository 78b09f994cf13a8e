/*
 * Rekeys a set of map entries through one shared INSTANCE. It takes the work context, the entry
 * set and the key function as its three arguments, and returns a new map in insertion order.
 */
package data.result.transform;

import app.data.async.WorkContext;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MapKeyedByTransform extends Lambda implements Function3 {
    public static final MapKeyedByTransform INSTANCE = new MapKeyedByTransform();

    public MapKeyedByTransform() {
        super(3);
    }

    // Keys come from the transform applied to each entry, values stay the entry's values.
    public final Map invoke(WorkContext $receiver, Set c, Function1 t) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(c, "c");
        Intrinsics.checkParameterIsNotNull(t, "t");
        // Sizes the map from the set's size through mapCapacity, with a floor of 16, so adding the
        // entries does not force rehashing. A Set is always a Collection, so the default of 10 is
        // never used.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(c, 10));
        LinkedHashMap result = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        Iterator iterator = c.iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();

            // Entries that yield the same new key collapse into one: the later value wins and the
            // key keeps its first position. For example, {a=1, A=2} keyed by lowercase gives
            // {a=2}.
            result.put(t.invoke(entry), entry.getValue());
        }

        return (Map) result;
    }

    public Object invoke(Object receiver, Object entries, Object transform) {
        return this.invoke((WorkContext) receiver, (Set) entries, (Function1) transform);
    }
}
