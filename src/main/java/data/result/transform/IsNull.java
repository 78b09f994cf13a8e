package data.result.transform;

import app.data.async.WorkContext;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

public final class IsNull<T> extends k implements p<WorkContext, T, Boolean> {
    public static final IsNull INSTANCE = new IsNull();

    public IsNull() {
        super(2);
    }

    @Override
    public Boolean invoke(WorkContext workContext, T t) {
        j.f(workContext, "$receiver");
        // True only when the value itself is null. The work context plays no part in the result.
        return t == null;
    }
}
