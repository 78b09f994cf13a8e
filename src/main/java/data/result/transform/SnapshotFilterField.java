/*
 * Filters like SnapshotFilterAll, but over items fixed at construction instead of the snapshot's
 * own iterable. The result is an ArrayList in item order.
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

public final class SnapshotFilterField extends Lambda implements Function2 {
    @Override
    public Object invoke(Object $receiver, Object __dataflow_snapshot) {
        WorkContext workContext = (WorkContext) $receiver;
        IterableSnapshot snapshot = (IterableSnapshot) __dataflow_snapshot;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(snapshot, "__dataflow_snapshot");
        Iterable iterable = items;
        Collection result = new ArrayList();
        for (Object element : iterable) {
            // Every item is looked up and unboxed, so an item with a null value throws
            // NullPointerException. Example: items [a, b] with a mapped to true and b to false
            // give [a].
            boolean checked = (boolean) snapshot.getSnapshot(element);
            if (checked) {
                result.add(element);
            }
        }
        return (List) result;
    }
    public final Iterable items;
    public SnapshotFilterField(Iterable items) {
        super(2);
        this.items = items;
    }
}
