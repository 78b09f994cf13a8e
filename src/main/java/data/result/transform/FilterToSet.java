/*
 * Builds the set of stored items whose snapshot value is true.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterToSet extends Lambda implements Function2 {
    @Override
    public Object invoke(Object $receiver, Object __dataflow_snapshot) {
        WorkContext workContext = (WorkContext) $receiver;
        IterableSnapshot snapshot = (IterableSnapshot) __dataflow_snapshot;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(snapshot, "__dataflow_snapshot");
        Iterable iterable = items;
        // LinkedHashSet keeps first-seen order and drops repeats. So items [a, b, a] with a mapped
        // to true and b to false give {a}.
        Collection result = new LinkedHashSet();
        for (Object element : iterable) {
            // A null snapshot value throws when it is unboxed.
            boolean checked = (boolean) snapshot.getSnapshot(element);
            if (checked) {
                result.add(element);
            }
        }
        return (Set) result;
    }
    public final Iterable items;
    public FilterToSet(Iterable items) {
        super(2);
        this.items = items;
    }
}
