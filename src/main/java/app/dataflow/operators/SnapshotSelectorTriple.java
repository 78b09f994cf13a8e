package app.dataflow.operators;

import iterable.snapshot.IterableSnapshot;
import p3.u.b.Function1;
import p3.u.b.Function3;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class SnapshotSelectorTriple extends Lambda implements Function1<IterableSnapshot, Object> {

    public final Function3<Iterable<?>, Function1<Object, Object>, Function1<Object, Object>, Object> combiner;

    @Override
    public final Object invoke(IterableSnapshot snapshot) {
        Intrinsics.f(snapshot, "snapshot");
        Function3 combiner = this.combiner;
        Iterable keys = snapshot.originalIterable;
        // Both selectors read the same snapshot; each stored value must be a Pair, split into its
        // first and second parts.
        Function1 delegator1 = new PairFirstOf(snapshot);
        Function1 delegator2 = new PairSecondOf(snapshot);
        // Argument order is keys, then the first-part selector, then the second-part selector.
        return combiner.invoke(keys, delegator1, delegator2);
    }

    public SnapshotSelectorTriple(Function3<Iterable<?>, Function1<Object, Object>, Function1<Object, Object>, Object> combiner) {
        super(1);
        this.combiner = combiner;
    }
}
