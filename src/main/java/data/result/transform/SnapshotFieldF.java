/*
 * Reads the first component of the kotlin Pair that the snapshot holds for an element. The cast
 * throws when that value is not a Pair.
 */
package data.result.transform;

import iterable.snapshot.IterableSnapshot;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SnapshotFieldF extends Lambda implements Function1 {
    public final IterableSnapshot snapshot;

    public final Object invoke(Object p1) {
        return ((Pair) this.snapshot.get(p1)).getFirst();
    }

    public SnapshotFieldF(IterableSnapshot snapshot) {
        super(1);
        this.snapshot = snapshot;
    }
}
