/*
 * Counts how many of the stored items map to true in the snapshot passed on each call. The items
 * are fixed at construction, while the snapshot changes from call to call.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import java.util.Collection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountMatching extends Lambda implements Function2 {
    @Override
    public Object invoke(Object $receiver, Object __dataflow_snapshot) {
        WorkContext workContext = (WorkContext) $receiver;
        IterableSnapshot snapshot = (IterableSnapshot) __dataflow_snapshot;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(snapshot, "__dataflow_snapshot");

        Iterable iterable = items;
        int c = 0;
        // A Collection that reports itself empty skips the loop and gives 0. Other Iterables are
        // always walked.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (Object elem : iterable) {
                // Each snapshot value is unboxed, so a null value throws NullPointerException.
                boolean checked = (boolean) snapshot.getSnapshot(elem);
                if (checked) {
                    // Throws instead of wrapping past Integer.MAX_VALUE into a negative count.
                    // Example: items a, b, c mapped to true, false, true give 2.
                    if (++c < 0)
                        CollectionsKt.throwCountOverflow();
                }
            }
        }
        return Integer.valueOf(c);
    }
    public final Iterable items;
    public CountMatching(Iterable items) {
        super(2);
        this.items = items;
    }
}
