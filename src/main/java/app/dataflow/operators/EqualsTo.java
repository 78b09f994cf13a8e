/*
 * Compares each value with one expected value fixed at construction; Intrinsics.areEqual makes
 * null match only null and calls equals on the incoming value.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EqualsTo extends Lambda<Boolean> implements Function1<Object,Boolean> {

    public final Object expected;

    public EqualsTo(Object expected) {
        super(1);
        this.expected = expected;
    }

    @Override
    public Boolean invoke(Object  obj) {
        return Intrinsics.areEqual(obj, expected);
    }
}
