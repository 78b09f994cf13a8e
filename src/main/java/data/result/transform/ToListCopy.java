/*
 * Singleton transform that turns any input Iterable into a List.
 */
package data.result.transform;

import app.data.async.WorkContext;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToListCopy extends Lambda implements Function2 {
    public static final ToListCopy INSTANCE = new ToListCopy();
    @Override
    public Object invoke(Object $receiver, Object it) {
        WorkContext workContext = (WorkContext) $receiver;
        Iterable<?> input = (Iterable<?>) it;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(input, "__dataflow_transform_input_this");
        // Elements keep their iteration order, and duplicates and nulls are kept. An empty input
        // yields an empty list.
        return CollectionsKt.toList(input);
    }
    public ToListCopy() {
        super(2);
    }
}
