package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import java.util.ArrayList;
import k3.h.e.g;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

public final class FlatMapSnapshot extends k implements p {
    public final Iterable items;

    public FlatMapSnapshot(Iterable iterable) {
        super(2);
        this.items = iterable;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        IterableSnapshot iterableSnapshot = (IterableSnapshot) obj2;
        j.f(workContext, "$receiver");
        j.f(iterableSnapshot, "__dataflow_snapshot");
        // This walks the stored items, not the snapshot's originalIterable, and builds a new list
        // on each call.
        Iterable iterable = this.items;
        ArrayList arrayList = new ArrayList();
        for (Object item : iterable) {
            // Each snapshot result must be an Iterable, or this cast throws.
            g.a(arrayList, (Iterable) iterableSnapshot.invoke(item));
        }
        return arrayList;
    }
}
