/*
 * Returns the first element of an Iterable for which the predicate fixed at construction returns
 * true, or null when none does or the iterable is empty.
 */
package data.result.transform;

import app.data.async.WorkContext;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FindFirstMatch extends Lambda implements Function2 {
    public final Function1 predicate;

    public FindFirstMatch(Function1 lVar) {
        super(2);
        this.predicate = lVar;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        Iterable iterable = (Iterable) obj2;
        Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
        Intrinsics.checkParameterIsNotNull(iterable, "__dataflow_transform_input_this");
        Function1 lVar = this.predicate;
        Iterator it = iterable.iterator();
        // The loop stops at the first match, so later elements are never tested: over [1, 4, 6]
        // with an is-even predicate it returns 4 without calling the predicate on 6. A matching
        // null element also returns null, the same as no match.
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            Object next = it.next();
            if (((Boolean) lVar.invoke(next)).booleanValue()) {
                return next;
            }
        }
    }
}
