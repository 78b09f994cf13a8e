/*
 * Replaces a null collection with the shared empty list and passes any other collection through
 * unchanged.
 */
package data.result.transform;

import app.data.async.WorkContext;
import java.util.Collection;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullToEmptyCollection extends Lambda implements Function2 {
    public static final NullToEmptyCollection INSTANCE = new NullToEmptyCollection();

    public NullToEmptyCollection() {
        super(2);
    }

    public final Collection invoke(WorkContext $receiver, Collection it) {
        // Only the receiver is checked for null, because a null collection is exactly the case
        // this handles.
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // A non-null but empty collection is returned as it is, not replaced by EmptyList.
        return (Collection) (it != null ? it : EmptyList.INSTANCE);
    }

    public Object invoke(Object receiver, Object input) {
        return this.invoke((WorkContext) receiver, (Collection) input);
    }
}
