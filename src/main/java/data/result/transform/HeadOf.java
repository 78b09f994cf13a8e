/*
 * Returns the first element of the input Iterable, or null when it is empty, through Kotlin's
 * firstOrNull; the shared INSTANCE holds no state.
 */
package data.result.transform;

import app.data.async.WorkContext;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HeadOf extends Lambda implements Function2 {
    public static final HeadOf INSTANCE = new HeadOf();

    public HeadOf() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        Iterable iterable = (Iterable) obj2;
        Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
        Intrinsics.checkParameterIsNotNull(iterable, "__dataflow_transform_input_this");
        // A null result cannot tell an empty input from one whose first element is null.
        return CollectionsKt.firstOrNull(iterable);
    }
}
