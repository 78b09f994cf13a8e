/*
 * Maps each item of a snapshot's originalIterable through the snapshot and gathers the non-null
 * results into a list. The shared INSTANCE holds no state, so one object serves every caller.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import java.util.ArrayList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectNonNullSnapshot extends Lambda implements Function2 {
    public static final CollectNonNullSnapshot INSTANCE = new CollectNonNullSnapshot();

    public CollectNonNullSnapshot() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        IterableSnapshot iterableSnapshot = (IterableSnapshot) obj2;
        Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
        Intrinsics.checkParameterIsNotNull(iterableSnapshot, "__dataflow_snapshot");
        Iterable<Object> invoke = iterableSnapshot.originalIterable;
        // Unlike a set, the list keeps repeats in input order: mapped values A, null, A give [A,
        // A], and an all-null run gives an empty list.
        ArrayList arrayList = new ArrayList();
        for (Object obj3 : invoke) {
            Object invoke2 = iterableSnapshot.invoke(obj3);
            if (invoke2 != null) {
                arrayList.add(invoke2);
            }
        }
        return arrayList;
    }
}
