/*
 * Reads the current values of three fields and has the merge function of the owning
 * ResolveOrDefault blend the first two by the fractional part of the third.
 */
package app.dataflow.operators;

import app.dataflow.Field2;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InterpolateFromSignals extends Lambda<Object> implements Function1<List<Field2<?>>, Object> {

    public final ResolveOrDefault resolver;

    @Override
    public Object invoke(List<Field2<?>> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // The list needs at least three fields, in the order value, value, position, which is the
        // order ResolveOrDefault builds.
        Field2<?> field = list.get(0);

            Object a = field.peek();
            field = list.get(1);
            Object b = field.peek();
            field = list.get(2);

            // For position 2.75 the fraction is 2.75 - 2 = 0.75; a negative position -1.25
            // truncates to -1, which gives -0.25.
            float value = ((Number)field.peek()).floatValue();
            // merge the two values by the fractional part of the position
            return resolver.merge.invoke(a, b, value - (float)((int)value));
    }

    public InterpolateFromSignals(ResolveOrDefault resolver) {
        super(1);
        this.resolver = resolver;
    }
}
