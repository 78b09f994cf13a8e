/*
 * Builds a new map that holds only those input entries for which a stored predicate returns true.
 * The predicate receives each whole Map.Entry.
 */
package data.result.transform;

import app.data.async.WorkContext;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapFilterByEntry extends Lambda implements Function2 {
    public final Function1 predicate;

    public final Map invoke(WorkContext $receiver, Map __dataflow_transform_input_this) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(__dataflow_transform_input_this, "__dataflow_transform_input_this");
        Function1 predicate = this.predicate;
        // LinkedHashMap keeps the surviving entries in the input's iteration order. The input map
        // itself is never changed.
        Map result = new LinkedHashMap();

        Iterator iterator = __dataflow_transform_input_this.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();

            // The predicate sees key and value together, so {a=1, b=4} with the test value > 2
            // keeps only b=4. An empty input gives an empty map.
            if (((Boolean) predicate.invoke(entry)).booleanValue()) {
                result.put(entry.getKey(), entry.getValue());
            }
        }

        return (Map) result;
    }

    public Object invoke(Object receiver, Object input) {
        return this.invoke((WorkContext) receiver, (Map) input);
    }

    public MapFilterByEntry(Function1 predicate) {
        super(2);
        this.predicate = predicate;
    }
}
