/*
 * Returns a new list of the input's elements, ordered by a key taken from each one through
 * KeyComparator.
 */
package app.dataflow.operators;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SortByKey extends Lambda<Iterable<Object>> implements Function1<Iterable<Object>, Iterable<Object>> {

    public final Function1<Object, Comparable<Object>> selector;

    @Override
    public Iterable<Object> invoke(Iterable<Object> __dataflow_transform_input_this) {
        Intrinsics.checkParameterIsNotNull(__dataflow_transform_input_this, "__dataflow_transform_input_this");
        // sortedWith is stable, so elements with equal keys keep their input order, and elements
        // with null keys come first.
        return CollectionsKt.sortedWith(__dataflow_transform_input_this, new KeyComparator<>(selector));
    }

    public SortByKey(Function1<Object, Comparable<Object>> selector) {
        super(1);
        this.selector = selector;
    }

}
