package data.result.transform;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsNull<T> extends Lambda<Boolean> implements Function2<WorkContext, T, Boolean> {
    public static final IsNull INSTANCE = new IsNull();

    public IsNull() {
        super(2);
    }

    @Override
    public Boolean invoke(WorkContext workContext, T t) {
        Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
        // True only when the value itself is null. The work context plays no part in the result.
        return t == null;
    }
}
