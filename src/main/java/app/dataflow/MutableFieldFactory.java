/*
 * Creates mutable fields: a plain holder, a pair of two mutable fields, and two-way mapped views.
 */
package app.dataflow;

import app.dataflow.field.MutableState;
import field.transform.BidirectionalField;
import field.transform.PairField;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class MutableFieldFactory {
    public static final <T> MutableField<T> mutableOf(T value) {
        return new MutableState<>(value);
    }

    public static final <T, O> MutableField<Pair<T, O>> zip(MutableField<T> receiver, MutableField<O> another) {
        return new PairField(receiver, another);
    }

    public static final <T> MutableField<T> mapInvariant(MutableField<T> receiver, Function1<? super T, ? extends T> transform) {
        // One function serves both directions, so it fits functions that are their own inverse,
        // such as negation.
        return receiver.mapBidirectional(transform, transform);
    }

    public static final <F, T> MutableField<T> bimap(MutableField<F> receiver, Function1<? super F, ? extends T> transformToOther, Function1<? super T, ? extends F> transformToMe) {
        // BidirectionalField takes the write-back function before the read function, the reverse
        // of this method's parameter order.
        return new BidirectionalField(receiver, transformToMe, transformToOther);
    }
}
