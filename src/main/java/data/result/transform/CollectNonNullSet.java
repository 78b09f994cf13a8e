/*
 * Maps each item of a snapshot's originalIterable through the snapshot itself and gathers the
 * non-null results into a set. The shared INSTANCE holds no state, so one object serves every
 * caller.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import java.util.LinkedHashSet;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectNonNullSet extends Lambda implements Function2 {
    public static final CollectNonNullSet INSTANCE = new CollectNonNullSet();

    public CollectNonNullSet() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        IterableSnapshot iterableSnapshot = (IterableSnapshot) obj2;
        Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
        Intrinsics.checkParameterIsNotNull(iterableSnapshot, "__dataflow_snapshot");
        Iterable<Object> invoke = iterableSnapshot.originalIterable;
        // A LinkedHashSet drops repeated results and keeps first-seen order: mapped values A,
        // null, B, A give the set [A, B].
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        for (Object obj3 : invoke) {
            Object invoke2 = iterableSnapshot.invoke(obj3);
            if (invoke2 != null) {
                linkedHashSet.add(invoke2);
            }
        }
        return linkedHashSet;
    }
}
