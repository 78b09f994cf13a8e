/*
 * Reads the fourth component of the Quintuple that the snapshot holds for an element. The cast
 * throws when that value is not a Quintuple.
 */
package data.result.transform;

import iterable.snapshot.IterableSnapshot;
import f.a.tuple.Quintuple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SnapshotFieldD extends Lambda implements Function1 {
    public final IterableSnapshot snapshot;

    public final Object invoke(Object p1) {
        return ((Quintuple) this.snapshot.get(p1)).fourth;
    }

    public SnapshotFieldD(IterableSnapshot snapshot) {
        super(1);
        this.snapshot = snapshot;
    }
}
