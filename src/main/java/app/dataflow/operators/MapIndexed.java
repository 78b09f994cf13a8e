package app.dataflow.operators;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import k3.h.e.g;
import p3.o.h;
import p3.u.b.Function1;
import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Calls transform with a zero-based position and the element, in iteration order; results keep
 * that order in a new list.
 */
public final class MapIndexed extends Lambda implements Function1<Iterable<?>, Iterable<?>> {

    public final Function2<Integer, Object, Object> transform;

    @Override
    public Iterable<?> invoke(Iterable<?> __dataflow_transform_input_this) {
        Intrinsics.f(__dataflow_transform_input_this, "__dataflow_transform_input_this");
        Function2 transform = this.transform;
        Iterable<?> items = __dataflow_transform_input_this;
        Collection<Object> destination = new ArrayList<>(g.v(items, 10));
        int index = 0;

        Object item;
        for(Iterator<?> iterator = items.iterator(); iterator.hasNext(); ++index) {
            item = iterator.next();
            // the index wrapped around past Integer.MAX_VALUE
            if (index < 0) {
                h.I();
                throw null;
            }

            // The first element gets index 0 and the third gets 2.
            Object mapped = transform.invoke(index, item);
            destination.add(mapped);
        }
        return (List) destination;
    }

    public MapIndexed(Function2<Integer, Object, Object> transform) {
        super(1);
        this.transform = transform;
    }
}
