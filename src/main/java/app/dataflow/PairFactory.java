/*
 * Shared two-argument function that builds a Kotlin Pair with its arguments in order, a then b;
 * FieldOpsKt.zip passes it to combine two fields' values.
 */
package app.dataflow;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PairFactory extends Lambda<Pair<? extends Object, ? extends Object>> implements Function2<Object, Object, Pair<? extends Object, ? extends Object>> {
    public static final PairFactory instance = new PairFactory();

    public PairFactory() {
        super(2);
    }

    @Override
    public final Pair<Object, Object> invoke(Object a, Object b) {
        return new Pair<>(a, b);
    }
}
