/*
 * Derives two fields from the same input with the left and right selectors, then pairs them into
 * one result through pairWith.
 */
package app.dataflow.operators;

import app.dataflow.Field2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MergeTwoSignals extends Lambda<Object> implements Function1<Object, Object> {

    public final Function1<Object, Field2<Object>> left;
    public final Function1<Object, Field2<Object>> right;

    @Override
    public Object invoke(Object it) {
        // Left is invoked before right, so any side effects of the two selectors happen in that
        // order.
        Field2<Object> first = (Field2)this.left.invoke(it);
        Field2<Object> second = (Field2)this.right.invoke(it);
        // A selector that returns null makes one of these checks throw before pairWith runs.
        Intrinsics.checkParameterIsNotNull(first, "first");
        Intrinsics.checkParameterIsNotNull(second, "second");
        // The left field is the receiver of pairWith.
        return first.pairWith(second);
    }

    public MergeTwoSignals(Function1<Object, Field2<Object>> left, Function1<Object, Field2<Object>> right) {
        super(1);
        this.left = left;
        this.right = right;
    }
}
