package field.transform;

import app.dataflow.DataFlowException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Replaces the current value with the given one, failing when they are already equal.
public final class ConstantValueGuard extends Lambda implements Function1 {
    public final Object value;

    public ConstantValueGuard(Object value) {
        super(1);
        this.value = value;
    }

    @Override
    public final Object invoke(Object current) {
        // Equal values, including two nulls, throw DataFlowException instead of returning value.
        if (Intrinsics.areEqual(current, value)) {
            throw new DataFlowException();
        }
        return value;
    }
}
