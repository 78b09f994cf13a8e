/*
 * Returns a map without one key, without changing the given map, and records the removed value in
 * a shared reference.
 */
package app.dataflow.operators;

import java.util.HashMap;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class RemoveFromMap extends Lambda<Map<Object, Object>> implements Function1<Map<Object, Object>, Map<Object, Object>> {

    public final Object key;
    public final ObjectRef previous;

    public RemoveFromMap(Object key, ObjectRef previous) {
        super(1);
        this.key = key;
        this.previous = previous;
    }

    @Override
    public Map<Object, Object> invoke(Map<Object, Object> previous) {
        Intrinsics.checkParameterIsNotNull(previous, "previous");
        Map result;
        // When the key is absent, the same map instance is returned and the shared reference keeps
        // whatever it held before.
        if (previous.containsKey(this.key)) {
            this.previous.element = previous.get(this.key);
            Object removedKey = this.key;
            Map copy = previous;
            Intrinsics.checkNotNullParameter(previous, "$this$minus");
            copy = MapsKt.toMutableMap(copy);
            ((HashMap) copy).remove(removedKey);
            // Removing key b from {a=1, b=2} records 2 and returns the read-only form of {a=1}.
            result = MapsKt.optimizeReadOnlyMap(copy);
        } else {
            result = previous;
        }

        return result;
    }
}
