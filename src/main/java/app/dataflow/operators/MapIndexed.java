/*
 * Maps each element of an iterable, together with its zero-based position, into a new ArrayList,
 * keeping the input order. The transform receives the position first and the element second, and
 * its results are collected in the same order as the input.
 */
package app.dataflow.operators;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapIndexed extends Lambda<Iterable<?>> implements Function1<Iterable<?>, Iterable<?>> {

    public final Function2<Integer, Object, Object> transform;

    @Override
    public Iterable<?> invoke(Iterable<?> __dataflow_transform_input_this) {
        Intrinsics.checkParameterIsNotNull(__dataflow_transform_input_this, "__dataflow_transform_input_this");
        Function2 transform = this.transform;
        Iterable<?> items = __dataflow_transform_input_this;
        // The list starts at the input's size when the input is a Collection and at 10 otherwise;
        // this is only a starting capacity, and the list grows past it as needed.
        Collection<Object> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        int index = 0;

        Object item;
        for(Iterator<?> iterator = items.iterator(); iterator.hasNext(); ++index) {
            item = iterator.next();
            // the index wrapped around past Integer.MAX_VALUE
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            // For items [a, b], the transform is called with (0, a) and then with (1, b), and its
            // results are added in that order.
            Object mapped = transform.invoke(index, item);
            destination.add(mapped);
        }
        return (List) destination;
    }

    public MapIndexed(Function2<Integer, Object, Object> transform) {
        super(1);
        this.transform = transform;
    }
}
