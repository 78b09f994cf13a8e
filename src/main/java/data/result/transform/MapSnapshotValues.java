/*
 * Maps the items fixed at construction through the snapshot passed on each call, returning one
 * result per item in order, nulls included.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapSnapshotValues extends Lambda implements Function2 {
    public final Iterable items;

    public MapSnapshotValues(Iterable iterable) {
        super(2);
        this.items = iterable;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        IterableSnapshot iterableSnapshot = (IterableSnapshot) obj2;
        Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
        Intrinsics.checkParameterIsNotNull(iterableSnapshot, "__dataflow_snapshot");
        // The snapshot's originalIterable is not read; only the held items drive the loop, so two
        // held items always give a two-element list, and the capacity is their size or 10 for a
        // non-Collection.
        Iterable iterable = this.items;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object item : iterable) {
            arrayList.add(iterableSnapshot.invoke(item));
        }
        return arrayList;
    }
}
