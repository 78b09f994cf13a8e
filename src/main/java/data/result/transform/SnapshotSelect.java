/*
 * Calls a five-argument selector with the context, the snapshot's original iterable, and three
 * functions that read the first, second and third Triple component of each element's snapshot
 * entry. The selector's result is returned unchanged.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SnapshotSelect extends Lambda implements Function2 {
    @Override
    public Object invoke(Object $receiver, Object value2) {
        WorkContext workContext = (WorkContext) $receiver;
        IterableSnapshot snapshot = (IterableSnapshot) value2;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        // The three projections keep a reference to the snapshot and read it only when invoked.
        return selector.invoke(workContext,
            snapshot.originalIterable,
            new ProjectFirst(snapshot),
            new ProjectSecond(snapshot),
            new ProjectThird(snapshot));
    }
    public final Function5 selector;
    public SnapshotSelect(Function5 selector) {
        super(2);
        this.selector = selector;
    }
}
