package data.result.transform;

import iterable.snapshot.IterableSnapshot;
import p3.i;
import p3.u.b.l;
import p3.u.c.k;

public final class ExtractFirstElement extends k implements l {
    public final IterableSnapshot snapshot;

    public ExtractFirstElement(IterableSnapshot iterableSnapshot) {
        super(1);
        this.snapshot = iterableSnapshot;
    }

    @Override
    public final Object invoke(Object item) {
        // The snapshot must return an i for every item, or this cast throws.
        return ((i) this.snapshot.invoke(item)).l;
    }
}
