/*
 * Sorts the captured elements by their values in the snapshot it is invoked with. It returns a new
 * list and leaves the captured iterable unchanged.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class SortedElements extends Lambda implements Function2 {
    public final Iterable elements;
    
    public SortedElements(Iterable recordList) {
        super(2);
        this.elements = recordList;
    }
    
    @Override
    public Object invoke(Object receiver, Object arg) {
        WorkContext $receiver = (WorkContext) receiver;
        IterableSnapshot __dataflow_snapshot = (IterableSnapshot) arg;
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(__dataflow_snapshot, "__dataflow_snapshot");
        // sortedWith is stable, so elements whose snapshot values compare equal keep their order
        // from elements; each element needs a Comparable value in this snapshot.
        return CollectionsKt.sortedWith(this.elements, new SnapshotComparator<>(__dataflow_snapshot));
    }
}
