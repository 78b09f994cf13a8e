package data.result.transform;

import app.data.async.WorkContext;
import java.util.Iterator;
import p3.u.b.l;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

public final class FindFirstMatch extends k implements p {
    public final l predicate;

    public FindFirstMatch(l lVar) {
        super(2);
        this.predicate = lVar;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        Iterable iterable = (Iterable) obj2;
        j.f(workContext, "$receiver");
        j.f(iterable, "__dataflow_transform_input_this");
        l lVar = this.predicate;
        Iterator it = iterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                // Empty input or no match gives null, which looks the same as a matching null
                // element.
                return null;
            }
            Object next = it.next();
            // The predicate must return a Boolean. Iteration stops at the first true.
            if (((Boolean) lVar.invoke(next)).booleanValue()) {
                return next;
            }
        }
    }
}
