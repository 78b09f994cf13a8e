package data.result.transform;

import app.data.async.WorkContext;
import java.util.Map;
import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Tests one key, fixed at construction, against each incoming map.
 */
public final class MapContainsKey extends Lambda implements Function2 {
    public final Object key;

    public final boolean invoke(WorkContext $receiver, Map __dataflow_transform_input_this) {
        Intrinsics.f($receiver, "$receiver");
        Intrinsics.f(__dataflow_transform_input_this, "__dataflow_transform_input_this");
        // Whether a null key is accepted depends on the map implementation passed in.
        return __dataflow_transform_input_this.containsKey(this.key);
    }

    public Object invoke(Object receiver, Object input) {
        return Boolean.valueOf(this.invoke((WorkContext) receiver, (Map) input));
    }

    public MapContainsKey(Object key) {
        super(2);
        this.key = key;
    }
}
