package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import p3.u.b.Function2;
import p3.u.b.Function7;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Unpacks a snapshot into its original items plus five per-item field extractors for the wrapped
 * seven-argument transformer.
 */
public final class SnapshotRawTransform extends Lambda implements Function2 {
    public final Function7 transformer;

    public final Object invoke(WorkContext $receiver, IterableSnapshot snapshot) {
        Intrinsics.f($receiver, "$receiver");
        Intrinsics.f(snapshot, "snapshot");
        // All five extractors read the same snapshot, so they agree with the items passed
        // alongside them.
        return this.transformer.d($receiver, snapshot.originalIterable, new ExtractFieldA2(snapshot), new ExtractFieldB2(snapshot), new ExtractFieldC2(snapshot), new SnapshotFieldD(snapshot), new SnapshotFieldE(snapshot));
    }

    public Object invoke(Object receiver, Object input) {
        return this.invoke((WorkContext) receiver, (IterableSnapshot) input);
    }

    public SnapshotRawTransform(Function7 transformer) {
        super(2);
        this.transformer = transformer;
    }
}
