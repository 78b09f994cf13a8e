/*
 * Returns true for any value that differs from the expected value fixed at construction; with a
 * null expected value, every non-null input gives true.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotEqualsTo extends Lambda<Boolean> implements Function1<Object, Boolean> {

    public final Object expected;

     public NotEqualsTo(Object expected) {
        super(1);
        this.expected = expected;
    }

    @Override
    public Boolean invoke(Object obj) {
        return !Intrinsics.areEqual(obj, this.expected);
    }
}
