package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import p3.u.b.p;
import p3.u.b.s;
import p3.u.c.j;
import p3.u.c.k;

public final class ApplyTernaryFunction extends k implements p {
    public final s combiner;

    public ApplyTernaryFunction(s sVar) {
        super(2);
        this.combiner = sVar;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        IterableSnapshot iterableSnapshot = (IterableSnapshot) obj2;
        j.f(workContext, "$receiver");
        j.f(iterableSnapshot, "snapshot");
        // All three extractors hold the same snapshot, so they read one shared result per item.
        // That result must be an i for every item.
        return this.combiner.c(workContext, iterableSnapshot.originalIterable, new ExtractFirstElement(iterableSnapshot), new ExtractSecondElement(iterableSnapshot), new ExtractThirdElement(iterableSnapshot));
    }
}
