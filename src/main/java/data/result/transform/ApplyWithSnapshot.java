/*
 * Adapts a four-argument function into a two-argument one over a work context and an iterable
 * snapshot. The context and the snapshot's original iterable are passed on as they are, along with
 * a SnapshotFieldF and a PairValueGetter.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function4;

public final class ApplyWithSnapshot extends Lambda implements Function2 {
    public final Function4 function;
    
    public ApplyWithSnapshot(Function4 function) {
        super(2);
        this.function = function;
    }
    
    @Override
    public Object invoke(Object receiver, Object arg) {
        WorkContext $receiver = (WorkContext) receiver;
        IterableSnapshot snapshot = (IterableSnapshot) arg;
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(snapshot, "snapshot");
        // Both wrappers share the snapshot this call received, so lookups through them use the
        // same snapshot.
        return this.function.invoke($receiver, snapshot.originalIterable, new SnapshotFieldF(snapshot), new PairValueGetter(snapshot));
    }
}
