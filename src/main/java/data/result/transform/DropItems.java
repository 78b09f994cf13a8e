package data.result.transform;

import app.data.async.WorkContext;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DropItems extends Lambda implements Function2 {
    @Override
    public Object invoke(Object $receiver, Object it) {
        WorkContext workContext = (WorkContext) $receiver;
        Iterable<?> input = (Iterable<?>) it;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(input, "__dataflow_transform_input_this");
        // Keeps the first count items. A count at or past the size gives every item, and a
        // negative count throws.
        return CollectionsKt.take(input, count);
    }
    public final int count;
    public DropItems(int count) {
        super(2);
        this.count = count;
    }
}
