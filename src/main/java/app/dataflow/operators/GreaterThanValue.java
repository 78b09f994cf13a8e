/*
 * Tests whether a value lies strictly above a threshold fixed at construction, using the value's
 * own compareTo.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GreaterThanValue extends Lambda<Boolean> implements Function1<Comparable<Object>, Boolean> {
    public final Comparable<Object> threshold;

    @Override
    public Boolean invoke(Comparable<Object> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // A value equal to the threshold makes compareTo return 0, so the result is false.
        return it.compareTo(threshold) > 0;
    }

    public GreaterThanValue(Comparable<Object> threshold) {
        super(1);
        this.threshold = threshold;
    }
}
