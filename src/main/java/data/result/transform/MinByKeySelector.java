/*
 * Finds the element whose key, computed by a stored selector, is the smallest. It returns null for
 * an empty input and the input element itself otherwise.
 */
package data.result.transform;

import app.data.async.WorkContext;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MinByKeySelector extends Lambda implements Function2 {
    public final Function1 selector;

    public final Object invoke(WorkContext $receiver, Iterable __dataflow_transform_input_this) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(__dataflow_transform_input_this, "__dataflow_transform_input_this");
        Function1 selector = this.selector;
        Iterator iterator = __dataflow_transform_input_this.iterator();
        Object result;
        if (!iterator.hasNext()) {
            result = null;
        } else {
            Object minItem = iterator.next();
            // A lone element is returned without calling the selector at all.
            if (!iterator.hasNext()) {
                result = minItem;
            } else {
                // Each element's key is computed exactly once. The current best key must be
                // non-null, because compareTo is called on it.
                Comparable minKey = (Comparable) selector.invoke(minItem);

                do {
                    Object item = iterator.next();
                    Comparable key = (Comparable) selector.invoke(item);

                    // Only a strictly smaller key replaces the current best, so among equal keys
                    // the earliest wins. Keys [4, 2, 2] return the second element.
                    if (minKey.compareTo(key) > 0) {
                        minItem = item;
                        minKey = key;
                    }
                } while (iterator.hasNext());

                result = minItem;
            }
        }
        return result;
    }

    public Object invoke(Object receiver, Object input) {
        return this.invoke((WorkContext) receiver, (Iterable) input);
    }

    public MinByKeySelector(Function1 selector) {
        super(2);
        this.selector = selector;
    }
}
