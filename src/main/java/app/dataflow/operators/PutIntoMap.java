package app.dataflow.operators;

import java.util.LinkedHashMap;
import java.util.Map;
import f.f.b.d.d0.h;
import p3.Pair;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.u.c.ObjectRef;

public final class PutIntoMap extends Lambda implements Function1<Map<Object, Object>, Map<Object, Object>> {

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
        Intrinsics.f(previous, "previous");
        // Always overwritten, and null both when key is absent and when it is mapped to null, so
        // those two cases look alike.
        this.previousValue.element = previous.get(this.key);
        Object key = this.key;
        Object value = this.value;
        Pair<Object, Object> pair = new Pair<>(key, value);
        Intrinsics.e(previous, "$this$plus");
        Intrinsics.e(pair, "pair");
        Map<Object, Object> result;
        // single-entry map when empty, otherwise a copy with the entry put in
        if (previous.isEmpty()) {
            result = h.R0(pair);
        } else {
            // The input map is left unchanged; LinkedHashMap keeps insertion order, and an
            // existing key keeps its place.
            LinkedHashMap<Object, Object> copy = new LinkedHashMap<>(previous);
            copy.put(pair.first, pair.second);
            result = copy;
        }
        return result;
    }
}
