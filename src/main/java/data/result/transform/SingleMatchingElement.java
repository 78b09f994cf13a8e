/*
 * Treats each original element's snapshot value as a Boolean match flag. Exactly one true flag
 * yields that element. Zero or several true flags yield null, so the caller cannot tell these
 * cases apart from a lone matching element that is itself null.
 */
package data.result.transform;

import app.data.async.WorkContext;
import iterable.snapshot.IterableSnapshot;
import java.util.Iterator;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SingleMatchingElement extends Lambda implements Function2 {
    public static final SingleMatchingElement INSTANCE = new SingleMatchingElement();

    public SingleMatchingElement() {
        super(2);
    }

    // Returns the only matching element, or null when none or more than one match.
    public final Object invoke(WorkContext $receiver, IterableSnapshot __dataflow_snapshot) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(__dataflow_snapshot, "__dataflow_snapshot");
        Object result;
        // foundAny is kept apart from single because the matching element itself may be null.
        // single alone could not tell that case from no match.
        Object single = null;
        boolean foundAny = false;
        Iterator iterator = __dataflow_snapshot.originalIterable.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Each snapshot value must be a non-null Boolean, or the cast and unboxing throw.
            boolean matches = ((Boolean) __dataflow_snapshot.get(element)).booleanValue();

            if (!matches) {
                continue;
            }

            // The method returns as soon as a second match appears and skips the rest. With flags
            // [false, true, true, x], x is never read.
            if (foundAny) {
                result = null;
                return result;
            }

            foundAny = true;
            single = element;
        }

        if (foundAny) {
            result = single;
        } else {
            result = null;
        }

        return result;
    }

    public Object invoke(Object receiver, Object input) {
        return this.invoke((WorkContext) receiver, (IterableSnapshot) input);
    }
}
