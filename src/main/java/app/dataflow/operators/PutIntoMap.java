/*
 * Returns a map in which one key is set to a fixed value, without changing the given map, and
 * stores the key's earlier value in a shared reference for the caller to read afterwards.
 */
package app.dataflow.operators;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class PutIntoMap extends Lambda<Map<Object, Object>> implements Function1<Map<Object, Object>, Map<Object, Object>> {

    public final ObjectRef previousValue;
    public final Object key;
    public final Object value;

    public PutIntoMap(ObjectRef previousValue
        , Object key, Object value) {
        super(1);
        this.previousValue = previousValue;
        this.key = key;
        this.value = value;
    }

    @Override
    public  Map<Object, Object> invoke(Map<Object, Object> previous) {
        Intrinsics.checkParameterIsNotNull(previous, "previous");
        // The reference holds null both when the key was absent and when it mapped to null; for
        // {a=1} with key a and value 2, it records 1.
        this.previousValue.element = previous.get(this.key);
        Object key = this.key;
        Object value = this.value;
        Pair<Object, Object> pair = new Pair<>(key, value);
        Intrinsics.checkNotNullParameter(previous, "$this$plus");
        Intrinsics.checkNotNullParameter(pair, "pair");
        Map<Object, Object> result;
        // single-entry map when empty, otherwise a copy with the entry put in
        if (previous.isEmpty()) {
            result = MapsKt.mapOf(pair);
        } else {
            // LinkedHashMap keeps the original entry order, and put replaces an existing key in
            // its current position, so {a=1, b=2} with a set to 9 gives {a=9, b=2}.
            LinkedHashMap<Object, Object> copy = new LinkedHashMap<>(previous);
            copy.put(pair.getFirst(), pair.getSecond());
            result = copy;
        }
        return result;
    }
}
