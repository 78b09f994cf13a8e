/*
 * Adapts a seven-argument transformer to a snapshot input. It passes the work context, the
 * original elements and five per-element accessors, all built over that snapshot.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SnapshotRawTransform extends Lambda implements Function2 {
    public final Function7 transformer;

    public final Object invoke(WorkContext $receiver, IterableSnapshot snapshot) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(snapshot, "snapshot");
        // The last two accessors read the fourth and fifth components of each element's Quintuple.
        // The first three are also built from this call's snapshot, and all five are new on every
        // call.
        return this.transformer.invoke($receiver, snapshot.originalIterable, new ExtractFieldA2(snapshot), new ExtractFieldB2(snapshot), new ExtractFieldC2(snapshot), new SnapshotFieldD(snapshot), new SnapshotFieldE(snapshot));
    }

    public Object invoke(Object receiver, Object input) {
        return this.invoke((WorkContext) receiver, (IterableSnapshot) input);
    }

    public SnapshotRawTransform(Function7 transformer) {
        super(2);
        this.transformer = transformer;
    }
}
