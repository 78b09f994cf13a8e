/*
 * Sorts the snapshot's original elements by their snapshot values, largest first, and returns them
 * as a new list. The list holds the elements themselves, not their values, and the shared INSTANCE
 * holds no state.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DescendingSnapshotValues extends Lambda implements Function2 {
    public static final DescendingSnapshotValues INSTANCE = new DescendingSnapshotValues();

    public DescendingSnapshotValues() {
        super(2);
    }

    public final List invoke(WorkContext $receiver, IterableSnapshot __dataflow_snapshot) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(__dataflow_snapshot, "__dataflow_snapshot");
        // sortedWith is stable, so elements with equal values keep their input order. For example,
        // values a=2, b=5, c=2 give [b, a, c].
        return CollectionsKt.sortedWith(__dataflow_snapshot.originalIterable, new DescendingSnapshotComparator<>(__dataflow_snapshot));
    }

    public Object invoke(Object receiver, Object input) {
        return this.invoke((WorkContext) receiver, (IterableSnapshot) input);
    }
}
