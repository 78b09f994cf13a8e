package data.result.transform;

import app.data.async.WorkContext;
import p3.f_2;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

public final class PairValueFirst<T> extends k implements p {
    public final T constant;

    public PairValueFirst(T t) {
        super(2);
        this.constant = t;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        j.f((WorkContext) obj, "$receiver");
        // The stored constant goes first and the incoming value second, the reverse of
        // PairWithValue.
        return new f_2(this.constant, obj2);
    }
}
