/*
 * Converts any Number input to an Integer by calling intValue, through one shared INSTANCE that
 * holds no state.
 */
package data.result.transform;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NumberToInt extends Lambda<Integer> implements Function2<WorkContext, Number, Integer> {
    public static final NumberToInt INSTANCE = new NumberToInt();

    public NumberToInt() {
        super(2);
    }

    public final Integer invoke(WorkContext $receiver, Number __dataflow_transform_input_this) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(__dataflow_transform_input_this, "__dataflow_transform_input_this");
        // Fractions truncate toward zero, so 2.9 gives 2 and -2.9 gives -2. A Long outside the int
        // range keeps only its low 32 bits.
        return __dataflow_transform_input_this.intValue();
    }
}
