package data.result.transform;

import app.data.async.WorkContext;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

public final class NotBoolean extends k implements p<WorkContext, Boolean, Boolean> {
    public static final NotBoolean INSTANCE = new NotBoolean();

    public NotBoolean() {
        super(2);
    }

    @Override
    public Boolean invoke(WorkContext workContext, Boolean value) {
        j.f(workContext, "$receiver");
        // A null value throws on unboxing. There is no default for a missing Boolean.
        return !value.booleanValue();
    }
}
