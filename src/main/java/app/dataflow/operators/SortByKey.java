package app.dataflow.operators;

import p3.o.h;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class SortByKey extends Lambda implements Function1<Iterable<Object>, Iterable<Object>> {

    public final Function1<Object, Comparable<Object>> selector;

    @Override
    public Iterable<Object> invoke(Iterable<Object> __dataflow_transform_input_this) {
        Intrinsics.f(__dataflow_transform_input_this, "__dataflow_transform_input_this");
        // A new comparator wraps selector on each call; selector must give the same key every time
        // an element is compared.
        return h.F(__dataflow_transform_input_this, new KeyComparator<>(selector));
    }

    public SortByKey(Function1<Object, Comparable<Object>> selector) {
        super(1);
        this.selector = selector;
    }

}
