/*
 * Builds an insertion-ordered map from a snapshot. Each element of the original iterable is looked
 * up in the snapshot, whose value must be a Pair, and that pair's first and second become key and
 * value.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import java.util.HashMap;
import java.util.LinkedHashMap;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairsToMap extends Lambda implements Function2 {
    public static final PairsToMap INSTANCE = new PairsToMap();
    
    public PairsToMap() {
        super(2);
    }
    
    @Override
    public Object invoke(Object receiver, Object arg) {
        WorkContext $receiver = (WorkContext) receiver;
        IterableSnapshot __dataflow_snapshot = (IterableSnapshot) arg;
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(__dataflow_snapshot, "__dataflow_snapshot");
        Iterable $this$associate$iv = __dataflow_snapshot.originalIterable;
        // Sizes the map for the iterable's size when it is a collection, or for 10 otherwise, and
        // never below 16; mapCapacity adds headroom so filling the map does not force a resize.
        int capacity$iv = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault($this$associate$iv, 10));
        if (capacity$iv < 16) {
            capacity$iv = 16;
        }
        HashMap associateTo$iv$iv = new LinkedHashMap(capacity$iv);
        for (Object element$iv$iv : $this$associate$iv) {
            Pair pair = (Pair) __dataflow_snapshot.getSnapshot(element$iv$iv);
            // For a duplicate key, the last pair's value wins but the key keeps the position of
            // its first insertion, as LinkedHashMap does.
            associateTo$iv$iv.put(pair.getFirst(), pair.getSecond());
        }
        return associateTo$iv$iv;
    }
}
