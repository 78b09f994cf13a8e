/*
 * Indexes the snapshot's original elements by their snapshot values, producing an
 * insertion-ordered map from each element's snapshot value to the element itself.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import java.util.HashMap;
import java.util.LinkedHashMap;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SnapshotIndex extends Lambda implements Function2 {
    public static final SnapshotIndex INSTANCE = new SnapshotIndex();
    
    public SnapshotIndex() {
        super(2);
    }
    
    @Override
    public Object invoke(Object receiver, Object arg) {
        WorkContext $receiver = (WorkContext) receiver;
        IterableSnapshot __dataflow_snapshot = (IterableSnapshot) arg;
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(__dataflow_snapshot, "__dataflow_snapshot");
        Iterable $this$associate$iv = __dataflow_snapshot.originalIterable;
        // Capacity follows the same rule as in PairsToMap: the collection size, or 10 for other
        // iterables, run through mapCapacity, with a floor of 16.
        int capacity$iv = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault($this$associate$iv, 10));
        if (capacity$iv < 16) {
            capacity$iv = 16;
        }
        HashMap associateTo$iv$iv = new LinkedHashMap(capacity$iv);
        for (Object element$iv$iv : $this$associate$iv) {
            // Equal snapshot values collide, and the later element replaces the earlier one. For
            // example, elements a, b, c with values 1, 2, 1 give {1=c, 2=b}, so the map can have
            // fewer entries than the iterable.
            associateTo$iv$iv.put(__dataflow_snapshot.getSnapshot(element$iv$iv), element$iv$iv);
        }
        return associateTo$iv$iv;
    }
}
