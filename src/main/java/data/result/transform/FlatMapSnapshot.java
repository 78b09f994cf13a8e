/*
 * Maps each item fixed at construction through the snapshot passed on each call and concatenates
 * the resulting iterables into one list.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FlatMapSnapshot extends Lambda implements Function2 {
    public final Iterable items;

    public FlatMapSnapshot(Iterable iterable) {
        super(2);
        this.items = iterable;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        IterableSnapshot iterableSnapshot = (IterableSnapshot) obj2;
        Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
        Intrinsics.checkParameterIsNotNull(iterableSnapshot, "__dataflow_snapshot");
        Iterable iterable = this.items;
        ArrayList arrayList = new ArrayList();
        for (Object item : iterable) {
            // Each mapped result is cast to Iterable and its elements appended in order, so items
            // x, y mapping to [1, 2] and [] give [1, 2].
            CollectionsKt.addAll(arrayList, (Iterable) iterableSnapshot.invoke(item));
        }
        return arrayList;
    }
}
