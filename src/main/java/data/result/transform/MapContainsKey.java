/*
 * Reports whether an input map has a key fixed at construction, returning a boolean for use as a
 * two-argument transform.
 */
package data.result.transform;

import app.data.async.WorkContext;
import java.util.Map;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapContainsKey extends Lambda implements Function2 {
    public final Object key;

    public final boolean invoke(WorkContext $receiver, Map __dataflow_transform_input_this) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(__dataflow_transform_input_this, "__dataflow_transform_input_this");
        // The answer comes from the map's own containsKey. For standard maps, a key mapped to null
        // still counts as present, so {a=null} with key a gives true.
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
