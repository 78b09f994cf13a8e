/*
 * Negates a Boolean input; the work context is only checked for non-null, and the shared INSTANCE
 * holds no state.
 */
package data.result.transform;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotBoolean extends Lambda<Boolean> implements Function2<WorkContext, Boolean, Boolean> {
    public static final NotBoolean INSTANCE = new NotBoolean();

    public NotBoolean() {
        super(2);
    }

    @Override
    public Boolean invoke(WorkContext workContext, Boolean value) {
        Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
        // Unboxing means a null value throws NullPointerException.
        return !value.booleanValue();
    }
}
