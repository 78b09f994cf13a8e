package data.result.transform;

import app.data.async.WorkContext;
import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class GreaterThanFilter extends Lambda implements Function2 {
    public final Comparable bound;

    public final boolean invoke(WorkContext $receiver, Comparable it) {
        Intrinsics.f($receiver, "$receiver");
        Intrinsics.f(it, "it");
        // Strictly greater: with bound 5, input 5 is false and 6 is true. The input must be
        // comparable with the bound.
        return it.compareTo(this.bound) > 0;
    }

    public Object invoke(Object receiver, Object input) {
        return Boolean.valueOf(this.invoke((WorkContext) receiver, (Comparable) input));
    }

    public GreaterThanFilter(Comparable bound) {
        super(2);
        this.bound = bound;
    }
}
