/*
 * Transform that keeps the input elements the stored predicate accepts, in their original order,
 * in a new ArrayList.
 */
package data.result.transform;

import app.data.async.WorkContext;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterByPredicate extends Lambda implements Function2 {
    @Override
    public Object invoke(Object $receiver, Object it) {
        WorkContext workContext = (WorkContext) $receiver;
        Iterable<?> input = (Iterable<?>) it;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(input, "__dataflow_transform_input_this");
        Function1 predicate = this.predicate;
        Iterable<?> iterable = input;
        Collection result = new ArrayList();
        for (Object element : iterable) {
            // The predicate's result is unboxed. A null result throws NullPointerException and a
            // non-Boolean result throws ClassCastException. Example: an is-even predicate on [1,
            // 2, 3, 4] gives [2, 4].
            boolean accepted = (boolean) predicate.invoke(element);
            if (accepted) {
                result.add(element);
            }
        }
        return (List) result;
    }
    public final Function1 predicate;
    public FilterByPredicate(Function1 predicate) {
        super(2);
        this.predicate = predicate;
    }
}
