/*
 * Adapts a seven-argument combiner into a two-argument function over a work context and an
 * IterableSnapshot. Each call hands the combiner the context, the snapshot's originalIterable and
 * five extractors, each reading one field of the Quintuple the snapshot yields per item.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApplyQuinaryFunction extends Lambda implements Function2 {
    public final Function7 combiner;

    public ApplyQuinaryFunction(Function7 uVar) {
        super(2);
        this.combiner = uVar;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        IterableSnapshot iterableSnapshot = (IterableSnapshot) obj2;
        Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
        Intrinsics.checkParameterIsNotNull(iterableSnapshot, "snapshot");
        // The extractors are built fresh on each call and hold this snapshot, so they map items
        // through it rather than through any other.
        return this.combiner.invoke(workContext, iterableSnapshot.originalIterable, new ExtractFieldA(iterableSnapshot), new ExtractFieldB(iterableSnapshot), new ExtractFieldC(iterableSnapshot), new ExtractFieldD(iterableSnapshot), new ExtractFieldE(iterableSnapshot));
    }
}
