package data.result.transform;

import app.data.async.WorkContext;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

public final class DefaultIfNull<T> extends k implements p<WorkContext, T, T> {
    public final T defaultValue;

    public DefaultIfNull(T t) {
        super(2);
        this.defaultValue = t;
    }

    @Override
    public T invoke(WorkContext workContext, T t) {
        j.f(workContext, "$receiver");
        // Only a null value becomes the default. Any non-null value, including false or zero, is
        // kept.
        return t != null ? t : this.defaultValue;
    }
}
