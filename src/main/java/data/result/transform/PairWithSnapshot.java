/*
 * Pairs each stored item with its value from the snapshot passed on each call and returns a list
 * of Kotlin Pairs.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class PairWithSnapshot extends Lambda implements Function2 {
    @Override
    public Object invoke(Object $receiver, Object __dataflow_snapshot) {

        WorkContext workContext = (WorkContext) $receiver;
        IterableSnapshot snapshot = (IterableSnapshot) __dataflow_snapshot;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(snapshot, "__dataflow_snapshot");
        Iterable iterable = items;
        // The list is presized to the item count for a Collection, or to 10 otherwise. Its order
        // and size follow the items.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object element : iterable) {
            Object v = snapshot.getSnapshot(element);
            // The snapshot value is stored unchanged, null included. Example: items [a, b] with a
            // mapped to 1 and b to 2 give [(a, 1), (b, 2)].
            Pair pair = new Pair(element, v);
            destination.add(pair);
        }
        return (List) destination;
    }
    public final Iterable items;
    public PairWithSnapshot(Iterable items) {
        super(2);
        this.items = items;
    }
}
