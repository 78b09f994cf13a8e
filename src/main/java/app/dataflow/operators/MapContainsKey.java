/*
 * Tests whether a map has an entry for a key fixed at construction; containsKey returns true even
 * when that key maps to null.
 */
package app.dataflow.operators;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapContainsKey extends Lambda<Boolean> implements Function1<Map<Object, Object>, Boolean> {

    public final Object key;

    public MapContainsKey(Object key) {
        super(1);
        this.key = key;
    }

    @Override
    public Boolean invoke(Map<Object, Object> __dataflow_transform_input_this) {
        // A null map is rejected here, with the parameter name in the error message.
        Intrinsics.checkParameterIsNotNull(__dataflow_transform_input_this, "__dataflow_transform_input_this");
        return __dataflow_transform_input_this.containsKey(key);
    }
}
