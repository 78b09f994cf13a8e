/*
 * Scans an iterable for any element that satisfies a stored predicate and returns the answer as a
 * boolean. The typed invoke receives a work context and the input, and does the work. The Object
 * overload casts both arguments and boxes the result.
 */
package data.result.transform;

import app.data.async.WorkContext;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AnyMatchFilter extends Lambda implements Function2 {
    public final Function1 predicate;

    public final boolean invoke(WorkContext $receiver, Iterable __dataflow_transform_input_this) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(__dataflow_transform_input_this, "__dataflow_transform_input_this");
        Function1 predicate = this.predicate;
        boolean found;
        // A Collection that is known to be empty returns false without creating an iterator. Any
        // other iterable is scanned, even if it turns out to be empty.
        if (!(__dataflow_transform_input_this instanceof Collection) || !((Collection) __dataflow_transform_input_this).isEmpty()) {
            Iterator iterator = __dataflow_transform_input_this.iterator();

            // The loop stops at the first element whose predicate returns true, so later elements
            // are never tested. For example, [1, 5, 2] with x > 3 stops at 5 and returns true.
            do {
                if (!iterator.hasNext()) {
                    found = false;
                    return found;
                }
            } while (!((Boolean) predicate.invoke(iterator.next())).booleanValue());

            found = true;
        } else {
            found = false;
        }

        return found;
    }

    public Object invoke(Object receiver, Object input) {
        return Boolean.valueOf(this.invoke((WorkContext) receiver, (Iterable) input));
    }

    public AnyMatchFilter(Function1 predicate) {
        super(2);
        this.predicate = predicate;
    }
}
