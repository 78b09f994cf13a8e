/*
 * Maps every item of a snapshot's originalIterable through the snapshot into a list of the same
 * length and order, keeping null results.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectSnapshotValues extends Lambda implements Function2 {
    public static final CollectSnapshotValues INSTANCE = new CollectSnapshotValues();

    public CollectSnapshotValues() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        IterableSnapshot iterableSnapshot = (IterableSnapshot) obj2;
        Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
        Intrinsics.checkParameterIsNotNull(iterableSnapshot, "__dataflow_snapshot");
        Iterable iterable = iterableSnapshot.originalIterable;
        // collectionSizeOrDefault uses the size when the iterable is a Collection and 10
        // otherwise, only to pre-size the list; items mapping to A, null, B give [A, null, B].
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object item : iterable) {
            arrayList.add(iterableSnapshot.invoke(item));
        }
        return arrayList;
    }
}
