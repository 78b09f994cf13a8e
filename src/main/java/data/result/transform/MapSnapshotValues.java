package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import java.util.ArrayList;
import k3.h.e.g;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

public final class MapSnapshotValues extends k implements p {
    public final Iterable items;

    public MapSnapshotValues(Iterable iterable) {
        super(2);
        this.items = iterable;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        IterableSnapshot iterableSnapshot = (IterableSnapshot) obj2;
        j.f(workContext, "$receiver");
        j.f(iterableSnapshot, "__dataflow_snapshot");
        // This walks the stored items, not the snapshot's originalIterable.
        Iterable iterable = this.items;
        ArrayList arrayList = new ArrayList(g.v(iterable, 10));
        for (Object item : iterable) {
            // There is one result per item, in order, and null results are kept in the list.
            arrayList.add(iterableSnapshot.invoke(item));
        }
        return arrayList;
    }
}
