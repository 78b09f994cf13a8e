/*
 * Passes a snapshot's source elements, plus two lookups that return the first and second halves of
 * each element's Pair snapshot value, to a three-argument combiner, and returns its result.
 */
package app.dataflow.operators;

import iterable.snapshot.IterableSnapshot;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SnapshotSelectorTriple extends Lambda<Object> implements Function1<IterableSnapshot, Object> {

    public final Function3<Iterable<?>, Function1<Object, Object>, Function1<Object, Object>, Object> combiner;

    @Override
    public final Object invoke(IterableSnapshot snapshot) {
        Intrinsics.checkParameterIsNotNull(snapshot, "snapshot");
        Function3 combiner = this.combiner;
        Iterable keys = snapshot.originalIterable;
        // Both lookups share one snapshot, so for any element they read the two halves of the same
        // Pair.
        Function1 delegator1 = new PairFirstOf(snapshot);
        Function1 delegator2 = new PairSecondOf(snapshot);
        return combiner.invoke(keys, delegator1, delegator2);
    }

    public SnapshotSelectorTriple(Function3<Iterable<?>, Function1<Object, Object>, Function1<Object, Object>, Object> combiner) {
        super(1);
        this.combiner = combiner;
    }
}
