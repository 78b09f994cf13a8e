package data.result.transform;

import app.data.async.WorkContext;
import p3.o.h;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

public final class HeadOf extends k implements p {
    public static final HeadOf INSTANCE = new HeadOf();

    public HeadOf() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        // The first argument must be a WorkContext and the second an Iterable, or these casts
        // throw ClassCastException.
        Iterable iterable = (Iterable) obj2;
        j.f(workContext, "$receiver");
        j.f(iterable, "__dataflow_transform_input_this");
        return h.h(iterable);
    }
}
