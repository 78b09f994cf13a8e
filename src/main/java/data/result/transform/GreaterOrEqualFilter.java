/*
 * Tests a Comparable input against a bound fixed at construction and passes it when it is equal to
 * or above that bound.
 */
package data.result.transform;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GreaterOrEqualFilter extends Lambda implements Function2 {
    public final Comparable bound;

    public final boolean invoke(WorkContext $receiver, Comparable it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The comparison uses the input's own compareTo, so the bound must be a type that
        // compareTo accepts. With bound 5, inputs 5 and 6 pass and 4 fails.
        return it.compareTo(this.bound) >= 0;
    }

    public Object invoke(Object receiver, Object input) {
        return Boolean.valueOf(this.invoke((WorkContext) receiver, (Comparable) input));
    }

    public GreaterOrEqualFilter(Comparable bound) {
        super(2);
        this.bound = bound;
    }
}
