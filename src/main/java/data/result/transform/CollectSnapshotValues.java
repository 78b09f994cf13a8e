package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import java.util.ArrayList;
import k3.h.e.g;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

public final class CollectSnapshotValues extends k implements p {
    public static final CollectSnapshotValues INSTANCE = new CollectSnapshotValues();

    public CollectSnapshotValues() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        IterableSnapshot iterableSnapshot = (IterableSnapshot) obj2;
        j.f(workContext, "$receiver");
        j.f(iterableSnapshot, "__dataflow_snapshot");
        Iterable iterable = iterableSnapshot.originalIterable;
        ArrayList arrayList = new ArrayList(g.v(iterable, 10));
        // This walks the snapshot's own originalIterable and gives one result per item, in order.
        // Null results are kept, unlike in CollectNonNullSnapshot.
        for (Object item : iterable) {
            arrayList.add(iterableSnapshot.invoke(item));
        }
        return arrayList;
    }
}
