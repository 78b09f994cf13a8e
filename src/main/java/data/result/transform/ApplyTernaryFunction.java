/*
 * Adapts a five-argument combiner into a two-argument function over a work context and an
 * IterableSnapshot. Each call passes the context, the snapshot's originalIterable and three
 * extractors, each reading one element of the Triple the snapshot yields per item.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApplyTernaryFunction extends Lambda implements Function2 {
    public final Function5 combiner;

    public ApplyTernaryFunction(Function5 sVar) {
        super(2);
        this.combiner = sVar;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        IterableSnapshot iterableSnapshot = (IterableSnapshot) obj2;
        Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
        Intrinsics.checkParameterIsNotNull(iterableSnapshot, "snapshot");
        // The extractors are created per call and capture this snapshot, so each reads from the
        // Triple for the item it is given.
        return this.combiner.invoke(workContext, iterableSnapshot.originalIterable, new ExtractFirstElement(iterableSnapshot), new ExtractSecondElement(iterableSnapshot), new ExtractThirdElement(iterableSnapshot));
    }
}
