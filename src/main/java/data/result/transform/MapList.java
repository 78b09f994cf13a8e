package data.result.transform;

import app.data.async.WorkContext;
import java.util.ArrayList;
import java.util.Iterator;
import k3.h.e.g;
import p3.u.b.l;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

public final class MapList extends k implements p {
    public final l mapper;

    public MapList(l lVar) {
        super(2);
        this.mapper = lVar;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        Iterable iterable = (Iterable) obj2;
        j.f(workContext, "$receiver");
        j.f(iterable, "__dataflow_transform_input_this");
        l lVar = this.mapper;
        ArrayList arrayList = new ArrayList(g.v(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // There is one mapped entry per element, in input order, so the output has the input's
            // size. Null results from the mapper are kept.
            arrayList.add(lVar.invoke(it.next()));
        }
        return arrayList;
    }
}
