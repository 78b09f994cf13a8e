package app.dataflow.operators;

import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class Matches extends Lambda implements Function1<Object, Boolean> {

    public final Object expected;

    public Matches(Object expected) {
        super(1);
        this.expected = expected;
    }

    @Override
    public Boolean invoke(Object  obj) {
        // Same check as EqualsTo: the incoming value first, the stored expected value second.
        return Intrinsics.a(obj, expected);
    }
}
