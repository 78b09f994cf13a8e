/*
 * Adapts a three-argument transformer to a snapshot input. The transformer receives the work
 * context, the snapshot's original elements and a getter that returns any element's snapshot
 * value.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SnapshotQueryDelegate extends Lambda implements Function2 {
    public final Function3 transformer;

    public final Object invoke(WorkContext $receiver, IterableSnapshot snapshot) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(snapshot, "snapshot");
        // Each call creates a new getter bound to that call's snapshot, so the transformer never
        // reads values from an earlier snapshot.
        return this.transformer.invoke($receiver, snapshot.originalIterable, new SnapshotGetterReference(snapshot));
    }

    public Object invoke(Object receiver, Object input) {
        return this.invoke((WorkContext) receiver, (IterableSnapshot) input);
    }

    public SnapshotQueryDelegate(Function3 transformer) {
        super(2);
        this.transformer = transformer;
    }
}
