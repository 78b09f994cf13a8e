/*
 * Applies one function to each element of an iterable and collects the results, in input order,
 * into a new ArrayList.
 */
package app.dataflow.operators;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapListTransform extends Lambda<Iterable<?>> implements Function1<Iterable<?>, Iterable<?>> {

    public final Function1<Object,Object> transform;

    public MapListTransform(Function1<Object, Object> transform) {
        super(1);
        this.transform = transform;
    }

    @Override
    public Iterable<?> invoke(Iterable<?> __dataflow_transform_input_this) {
        Intrinsics.checkParameterIsNotNull(__dataflow_transform_input_this, "__dataflow_transform_input_this");
        Function1 mapper = this.transform;
        Iterable<?> items = __dataflow_transform_input_this;
        // The starting capacity is the input's size when the input is a Collection and 10
        // otherwise; it is only an initial size, not a limit.
        Collection<Object> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));

        Object item;
        // The loop's update clause does the mapping: each element is read in the body, then mapped
        // and added before the next hasNext check.
        for(Iterator<?> iterator = items.iterator(); iterator.hasNext(); destination.add(mapper.invoke(item))) {
            item = iterator.next();
        }

        return (List)destination;
    }
}
