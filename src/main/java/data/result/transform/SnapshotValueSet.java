/*
 * Collects the distinct snapshot values of all original elements into a set that keeps the order
 * in which values first appear.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SnapshotValueSet extends Lambda implements Function2 {
    public static final SnapshotValueSet INSTANCE = new SnapshotValueSet();

    public SnapshotValueSet() {
        super(2);
    }

    public final Set invoke(WorkContext $receiver, IterableSnapshot __dataflow_snapshot) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(__dataflow_snapshot, "__dataflow_snapshot");

        Iterable items = __dataflow_snapshot.originalIterable;
        // LinkedHashSet keeps first-seen order and drops repeats, so values 3, 1, 3 for three
        // elements give {3, 1}. An empty iterable gives an empty set.
        HashSet values = new LinkedHashSet();

        for (Object item : items) {
            values.add(__dataflow_snapshot.get(item));
        }

        return values;
    }

    public Object invoke(Object receiver, Object input) {
        return this.invoke((WorkContext) receiver, (IterableSnapshot) input);
    }
}
