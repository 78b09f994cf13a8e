/*
 * Exposes an input map's entries as a Set through one shared INSTANCE that holds no state of its
 * own.
 */
package data.result.transform;

import app.data.async.WorkContext;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapEntrySet extends Lambda implements Function2 {
    public static final MapEntrySet INSTANCE = new MapEntrySet();

    public MapEntrySet() {
        super(2);
    }

    public final Set invoke(WorkContext $receiver, Map it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // This returns the map's entry-set view rather than a copy, so later changes to the map
        // show through it.
        return it.entrySet();
    }

    public Object invoke(Object receiver, Object input) {
        return this.invoke((WorkContext) receiver, (Map) input);
    }
}
