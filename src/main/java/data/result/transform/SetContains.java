/*
 * Transform whose input is the set and whose value to look for is fixed at construction.
 */
package data.result.transform;

import app.data.async.WorkContext;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Setに値が含まれるかを調べる。
 */
public final class SetContains extends Lambda implements Function2 {
    @Override
    public Object invoke(Object $receiver, Object it) {
        WorkContext workContext = (WorkContext) $receiver;
        Set<?> set = (Set<?>) it;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(set, "__dataflow_transform_input_this");
        // Membership follows the set's own rules; for a hash set those are equals and hashCode.
        // Example: the set {1, 2} with value 2 gives true.
        return set.contains(value);
    }
    public final Object value;
    public SetContains(Object value) {
        super(2);
        this.value = value;
    }
}
