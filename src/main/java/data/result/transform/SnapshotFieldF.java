package data.result.transform;

import iterable.snapshot.IterableSnapshot;
import p3.f_2;
import p3.u.b.Function1;
import p3.u.c.Lambda;

public final class SnapshotFieldF extends Lambda implements Function1 {
    public final IterableSnapshot snapshot;

    public final Object invoke(Object p1) {
        // The snapshot value for the item must be an f_2, and its l field is returned.
        return ((f_2) this.snapshot.get(p1)).l;
    }

    public SnapshotFieldF(IterableSnapshot snapshot) {
        super(1);
        this.snapshot = snapshot;
    }
}
