/*
 * Singleton transform that turns an input Iterable into a list without duplicates.
 */
package data.result.transform;

import app.data.async.WorkContext;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 値の重複を排除します。
 */
public final class DistinctValues extends Lambda implements Function2 {
    public static final DistinctValues INSTANCE = new DistinctValues();
    @Override
    public Object invoke(Object $receiver, Object it) {
        WorkContext workContext = (WorkContext) $receiver;
        Iterable<?> input = (Iterable<?>) it;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(input, "__dataflow_transform_input_this");
        // Uses equals and hashCode and keeps the first occurrence in iteration order, so [1, 2, 1,
        // 3] gives [1, 2, 3]. An empty input gives an empty list.
        return CollectionsKt.distinct(input);
    }
    public DistinctValues() {
        super(2);
    }
}
