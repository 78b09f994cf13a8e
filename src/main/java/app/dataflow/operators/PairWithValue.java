package app.dataflow.operators;

import p3.Pair;
import p3.u.b.Function1;
import p3.u.c.Lambda;

public final class PairWithValue extends Lambda implements Function1<Object,Object> {

    public final Object first;

    public PairWithValue(Object first) {
        super(1);
        this.first = first;
    }

    @Override
    public Object invoke(Object v) {
        // The stored value becomes the pair's first part and the incoming value its second.
        return new Pair<>(this.first, v);
    }
}
