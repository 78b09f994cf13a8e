/*
 * Singleton transform that keeps the elements of the snapshot's own original iterable whose
 * snapshot value is true. The result is a new ArrayList in iteration order.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SnapshotFilterAll extends Lambda implements Function2 {
    public static final SnapshotFilterAll INSTANCE = new SnapshotFilterAll();
    @Override
    public Object invoke(Object $receiver, Object __dataflow_snapshot) {
        WorkContext workContext = (WorkContext) $receiver;
        IterableSnapshot snapshot = (IterableSnapshot) __dataflow_snapshot;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(snapshot, "__dataflow_snapshot");
        // The elements come from the snapshot itself, so no item list needs to be stored, unlike
        // SnapshotFilterField.
        Iterable<?> iterable = snapshot.originalIterable;
        Collection result = new ArrayList();
        for (Object element : iterable) {
            Object checked = snapshot.getSnapshot(element);
            // A null value throws on unboxing, and a value that is not a Boolean throws
            // ClassCastException.
            if ((Boolean) checked) {
                result.add(element);
            }
        }
        return (List) result;
    }
    public SnapshotFilterAll() {
        super(2);
    }
}
