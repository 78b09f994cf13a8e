package app.dataflow.operators;

import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class NotEqualsTo extends Lambda implements Function1<Object, Boolean> {

    public final Object expected;

     public NotEqualsTo(Object expected) {
        super(1);
        this.expected = expected;
    }

    @Override
    public Boolean invoke(Object obj) {
        // Negation of the EqualsTo check, with the incoming value passed first.
        return !Intrinsics.a(obj, this.expected);
    }
}
