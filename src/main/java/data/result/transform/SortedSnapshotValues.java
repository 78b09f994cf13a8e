/*
 * Returns the snapshot's original elements sorted by their snapshot values, smallest first, as a
 * new list built through one shared INSTANCE.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SortedSnapshotValues extends Lambda implements Function2 {
    public static final SortedSnapshotValues INSTANCE = new SortedSnapshotValues();

    public SortedSnapshotValues() {
        super(2);
    }

    public final List invoke(WorkContext $receiver, IterableSnapshot __dataflow_snapshot) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(__dataflow_snapshot, "__dataflow_snapshot");
        // The sort is stable, so equal values keep their input order. For example, values a=2,
        // b=1, c=2 give [b, a, c].
        return CollectionsKt.sortedWith(__dataflow_snapshot.originalIterable, new AscendingSnapshotComparator<>(__dataflow_snapshot));
    }

    public Object invoke(Object receiver, Object input) {
        return this.invoke((WorkContext) receiver, (IterableSnapshot) input);
    }
}
