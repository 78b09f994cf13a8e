package data.result.transform;

import app.data.async.WorkContext;
import f.f.b.d.d0.h;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import k3.h.e.g;
import p3.u.b.Function1;
import p3.u.b.Function3;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class MapKeyedByTransform extends Lambda implements Function3 {
    public static final MapKeyedByTransform INSTANCE = new MapKeyedByTransform();

    public MapKeyedByTransform() {
        super(3);
    }

    // Keys come from the transform applied to each entry, values stay the entry's values.
    public final Map a(WorkContext $receiver, Set c, Function1 t) {
        Intrinsics.f($receiver, "$receiver");
        Intrinsics.f(c, "c");
        Intrinsics.f(t, "t");
        int capacity = h.Q0(g.v(c, 10));
        LinkedHashMap result = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        Iterator iterator = c.iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();

            // A repeated key overwrites the earlier value but keeps its first position: entries
            // a=1 and b=2, both mapped to x, give {x=2}.
            result.put(t.invoke(entry), entry.getValue());
        }

        return (Map) result;
    }

    /**
     * The entries must be a Set and the transform a Function1, or the casts fail.
     */
    public Object a(Object receiver, Object entries, Object transform) {
        return this.a((WorkContext) receiver, (Set) entries, (Function1) transform);
    }
}
