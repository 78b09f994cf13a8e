/*
 * Builds a Pair whose first part is fixed at construction and whose second part is the incoming
 * value, so first x and input 5 give (x, 5).
 */
package app.dataflow.operators;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairWithValue extends Lambda<Object> implements Function1<Object,Object> {

    public final Object first;

    public PairWithValue(Object first) {
        super(1);
        this.first = first;
    }

    @Override
    public Object invoke(Object v) {
        return new Pair<>(this.first, v);
    }
}
