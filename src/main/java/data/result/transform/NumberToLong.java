/*
 * Converts any Number input to a Long by calling longValue, through one shared INSTANCE that holds
 * no state.
 */
package data.result.transform;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NumberToLong extends Lambda<Long> implements Function2<WorkContext, Number, Long> {
    public static final NumberToLong INSTANCE = new NumberToLong();

    public NumberToLong() {
        super(2);
    }

    public final Long invoke(WorkContext $receiver, Number __dataflow_transform_input_this) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(__dataflow_transform_input_this, "__dataflow_transform_input_this");
        // Fractions truncate toward zero, so 7.8 gives 7. Double values beyond the long range
        // clamp to Long.MAX_VALUE or Long.MIN_VALUE.
        return __dataflow_transform_input_this.longValue();
    }
}
