/*
 * Calls a three-argument selector with the context, the snapshot's original iterable, and a
 * function that looks up each element's snapshot value. The selector's result is returned
 * unchanged.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SnapshotTransform extends Lambda implements Function2 {
    @Override
    public Object invoke(Object $receiver, Object snapshotObject) {
        WorkContext workContext = (WorkContext) $receiver;
        IterableSnapshot snapshot = (IterableSnapshot) snapshotObject;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        // A new get function bound to this snapshot is created on every call.
        return this.selector.invoke(workContext, snapshot.originalIterable, new SnapshotGetFunction(snapshot));
    }
    public final Function3 selector;
    public SnapshotTransform(Function3 selector) {
        super(2);
        this.selector = selector;
    }
}
