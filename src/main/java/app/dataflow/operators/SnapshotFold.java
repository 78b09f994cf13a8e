package app.dataflow.operators;

import iterable.snapshot.IterableSnapshot;
import p3.u.b.Function1;
import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class SnapshotFold extends Lambda implements Function1<IterableSnapshot, Object> {

    public final Function2<Iterable<?>, Function1<Object, Object>, Object> combiner;

    public SnapshotFold(Function2<Iterable<?>, Function1<Object, Object>, Object> combiner) {
        super(1);
        this.combiner = combiner;
    }

    @Override
    public final Object invoke(IterableSnapshot snapshot) {
        Intrinsics.f(snapshot, "snapshot");
        Function2 combiner = this.combiner;
        Iterable keys = snapshot.originalIterable;
        // The lookup is bound to this snapshot, so combiner resolves every key in keys against the
        // same snapshot values.
        Function1 delegator = new SnapshotGetReference(snapshot);
        return combiner.invoke(keys, delegator);
    }
}
