/*
 * Converts any Number input to a Float by calling floatValue, through one shared INSTANCE that
 * holds no state.
 */
package data.result.transform;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NumberToFloat extends Lambda<Float> implements Function2<WorkContext, Number, Float> {
    public static final NumberToFloat INSTANCE = new NumberToFloat();

    public NumberToFloat() {
        super(2);
    }

    public final Float invoke(WorkContext $receiver, Number __dataflow_transform_input_this) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(__dataflow_transform_input_this, "__dataflow_transform_input_this");
        // Large values can lose precision: the long 16777217 becomes 16777216.0f. A null input
        // throws in the check above.
        return __dataflow_transform_input_this.floatValue();
    }
}
