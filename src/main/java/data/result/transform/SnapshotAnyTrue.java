/*
 * Returns true when any original element of the snapshot has a true Boolean snapshot value, and
 * false when none does or the iterable is empty.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SnapshotAnyTrue extends Lambda implements Function2 {
    public static final SnapshotAnyTrue INSTANCE = new SnapshotAnyTrue();

    public SnapshotAnyTrue() {
        super(2);
    }

    public final boolean invoke(WorkContext $receiver, IterableSnapshot __dataflow_snapshot) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(__dataflow_snapshot, "__dataflow_snapshot");
        Iterable items = __dataflow_snapshot.originalIterable;
        boolean found;
        // An empty Collection gives false without creating an iterator. Other iterables are
        // scanned, even if they turn out to be empty.
        if (!(items instanceof Collection) || !((Collection) items).isEmpty()) {
            Iterator iterator = items.iterator();

            // The loop stops at the first true value, so flags [false, true, false] read only two
            // values. Each value must be a non-null Boolean.
            do {
                if (!iterator.hasNext()) {
                    found = false;
                    return found;
                }
            } while (!((Boolean) __dataflow_snapshot.get(iterator.next())).booleanValue());

            found = true;
        } else {
            found = false;
        }

        return found;
    }

    public Object invoke(Object receiver, Object input) {
        return Boolean.valueOf(this.invoke((WorkContext) receiver, (IterableSnapshot) input));
    }
}
