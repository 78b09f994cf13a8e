/*
 * Passes a snapshot's source elements and a lookup function over that snapshot to a two-argument
 * combiner, and returns whatever the combiner produces.
 */
package app.dataflow.operators;

import iterable.snapshot.IterableSnapshot;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SnapshotFold extends Lambda<Object> implements Function1<IterableSnapshot, Object> {

    public final Function2<Iterable<?>, Function1<Object, Object>, Object> combiner;

    public SnapshotFold(Function2<Iterable<?>, Function1<Object, Object>, Object> combiner) {
        super(1);
        this.combiner = combiner;
    }

    @Override
    public final Object invoke(IterableSnapshot snapshot) {
        Intrinsics.checkParameterIsNotNull(snapshot, "snapshot");
        Function2 combiner = this.combiner;
        Iterable keys = snapshot.originalIterable;
        // The lookup is bound to this snapshot, so the combiner can fetch any element's snapshot
        // value without being handed the snapshot itself.
        Function1 delegator = new SnapshotGetReference(snapshot);
        return combiner.invoke(keys, delegator);
    }
}
