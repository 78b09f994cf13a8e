package data.result.transform;

import app.data.async.WorkContext;
import java.util.List;
import p3.o.h;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

public final class ListTail extends k implements p {
    public static final ListTail INSTANCE = new ListTail();

    public ListTail() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        // The input must be a List, not just any Iterable, or this cast throws ClassCastException.
        List list = (List) obj2;
        j.f(workContext, "$receiver");
        j.f(list, "__dataflow_transform_input_this");
        return h.E(list);
    }
}
