/*
 * Maps the items fixed at construction through the snapshot passed on each call and returns the
 * non-null results as a list in item order.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import java.util.ArrayList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectNonNullValues extends Lambda implements Function2 {
    public final Iterable items;

    public CollectNonNullValues(Iterable iterable) {
        super(2);
        this.items = iterable;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        IterableSnapshot iterableSnapshot = (IterableSnapshot) obj2;
        Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
        Intrinsics.checkParameterIsNotNull(iterableSnapshot, "__dataflow_snapshot");
        // The snapshot's originalIterable is ignored here; only the held items are iterated, so
        // e.g. items x, y mapping to null and B give [B].
        Iterable iterable = this.items;
        ArrayList arrayList = new ArrayList();
        for (Object obj3 : iterable) {
            Object invoke = iterableSnapshot.invoke(obj3);
            if (invoke != null) {
                arrayList.add(invoke);
            }
        }
        return arrayList;
    }
}
