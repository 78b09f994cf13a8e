package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import p3.u.b.p;
import p3.u.b.u;
import p3.u.c.j;
import p3.u.c.k;

public final class ApplyQuinaryFunction extends k implements p {
    public final u combiner;

    public ApplyQuinaryFunction(u uVar) {
        super(2);
        this.combiner = uVar;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        IterableSnapshot iterableSnapshot = (IterableSnapshot) obj2;
        j.f(workContext, "$receiver");
        j.f(iterableSnapshot, "snapshot");
        // All five extractors share one snapshot and read fields first to fifth of its Quintuple.
        // The snapshot must yield a Quintuple for every item.
        return this.combiner.d(workContext, iterableSnapshot.originalIterable, new ExtractFieldA(iterableSnapshot), new ExtractFieldB(iterableSnapshot), new ExtractFieldC(iterableSnapshot), new ExtractFieldD(iterableSnapshot), new ExtractFieldE(iterableSnapshot));
    }
}
