/*
 * Tests whether an input collection has any elements, through one shared INSTANCE usable as a
 * two-argument transform.
 */
package data.result.transform;

import app.data.async.WorkContext;
import java.util.Collection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NonEmptyCollectionFilter extends Lambda implements Function2 {
    public static final NonEmptyCollectionFilter INSTANCE = new NonEmptyCollectionFilter();

    public NonEmptyCollectionFilter() {
        super(2);
    }

    public final boolean invoke(WorkContext $receiver, Collection __dataflow_transform_input_this) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(__dataflow_transform_input_this, "__dataflow_transform_input_this");
        // A null input throws in the parameter check above instead of yielding false. An empty
        // collection yields false, and [x] yields true.
        return !__dataflow_transform_input_this.isEmpty();
    }

    public Object invoke(Object receiver, Object input) {
        return Boolean.valueOf(this.invoke((WorkContext) receiver, (Collection) input));
    }
}
