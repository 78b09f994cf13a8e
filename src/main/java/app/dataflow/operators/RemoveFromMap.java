package app.dataflow.operators;

import java.util.HashMap;
import java.util.Map;
import p3.o.g;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.u.c.ObjectRef;

public final class RemoveFromMap extends Lambda implements Function1<Map<Object, Object>, Map<Object, Object>> {

    public final Object key;
    public final ObjectRef previous;

    public RemoveFromMap(Object key, ObjectRef previous) {
        super(1);
        this.key = key;
        this.previous = previous;
    }

    @Override
    public Map<Object, Object> invoke(Map<Object, Object> previous) {
        Intrinsics.f(previous, "previous");
        Map result;
        if (previous.containsKey(this.key)) {
            // Written only when the key exists; otherwise previous keeps whatever it held before.
            this.previous.element = previous.get(this.key);
            Object removedKey = this.key;
            Map copy = previous;
            Intrinsics.e(previous, "$this$minus");
            copy = g.n(copy);
            ((HashMap) copy).remove(removedKey);
            result = g.g(copy);
        } else {
            // Without the key, the same map instance is returned, not a copy.
            result = previous;
        }

        return result;
    }
}
