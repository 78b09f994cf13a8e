/*
 * Returns a new list holding all elements but the first, through Kotlin's drop; the shared
 * INSTANCE holds no state.
 */
package data.result.transform;

import app.data.async.WorkContext;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListTail extends Lambda implements Function2 {
    public static final ListTail INSTANCE = new ListTail();

    public ListTail() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        List list = (List) obj2;
        Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
        Intrinsics.checkParameterIsNotNull(list, "__dataflow_transform_input_this");
        // For [a, b, c] this gives [b, c]; an empty or one-element list gives an empty list rather
        // than an error.
        return CollectionsKt.drop(list, 1);
    }
}
