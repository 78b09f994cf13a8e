package data.result.transform;

import app.data.async.WorkContext;
import p3.f_2;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

public final class PairWithValue<T> extends k implements p {
    public final T constant;

    public PairWithValue(T t) {
        super(2);
        this.constant = t;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        j.f((WorkContext) obj, "$receiver");
        // The incoming value goes first and the stored constant second. PairValueFirst uses the
        // reverse order.
        return new f_2(obj2, this.constant);
    }
}
