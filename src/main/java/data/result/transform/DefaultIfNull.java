/*
 * Returns its input unless it is null, in which case it returns the default fixed at construction;
 * the work context is only checked for non-null.
 */
package data.result.transform;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultIfNull<T> extends Lambda<T> implements Function2<WorkContext, T, T> {
    public final T defaultValue;

    public DefaultIfNull(T t) {
        super(2);
        this.defaultValue = t;
    }

    @Override
    public T invoke(WorkContext workContext, T t) {
        Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
        return t != null ? t : this.defaultValue;
    }
}
