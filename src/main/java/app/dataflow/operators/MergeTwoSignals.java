package app.dataflow.operators;

import app.dataflow.Field2;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class MergeTwoSignals extends Lambda implements Function1<Object, Object> {

    public final Function1<Object, Field2<Object>> left;
    public final Function1<Object, Field2<Object>> right;

    @Override
    public Object invoke(Object it) {
        // left runs before right on the same input; keep this order if either has side effects.
        Field2<Object> first = (Field2)this.left.invoke(it);
        Field2<Object> second = (Field2)this.right.invoke(it);
        Intrinsics.f(first, "first");
        Intrinsics.f(second, "second");
        // The left field is the receiver of combineWith.
        return first.combineWith(second);
    }

    public MergeTwoSignals(Function1<Object, Field2<Object>> left, Function1<Object, Field2<Object>> right) {
        super(1);
        this.left = left;
        this.right = right;
    }
}
