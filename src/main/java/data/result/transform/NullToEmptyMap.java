/*
 * Replaces a null map with an empty map and passes any other map through unchanged.
 */
package data.result.transform;

import app.data.async.WorkContext;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullToEmptyMap extends Lambda implements Function2 {
    public static final NullToEmptyMap INSTANCE = new NullToEmptyMap();

    public NullToEmptyMap() {
        super(2);
    }

    public final Map invoke(WorkContext $receiver, Map it) {
        // Only the receiver is checked for null, because a null map is exactly the case this
        // handles.
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // A non-null but empty map is returned as it is.
        return (Map) (it != null ? it : MapsKt.emptyMap());
    }

    public Object invoke(Object receiver, Object input) {
        return this.invoke((WorkContext) receiver, (Map) input);
    }
}
