/*
 * Tests whether a set lacks a value fixed at construction; an empty set gives true, and a null set
 * is rejected by the check.
 */
package app.dataflow.operators;

import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetNotContains extends Lambda<Boolean> implements Function1<Set<?>, Boolean> {

    public final Object value;

    @Override
    public Boolean invoke(Set<?> l) {
        Intrinsics.checkParameterIsNotNull(l, "l");
        return !l.contains(value);
    }

    public SetNotContains(Object value) {
        super(1);
        this.value = value;
    }
}
