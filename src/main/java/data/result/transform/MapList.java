/*
 * Applies the mapper fixed at construction to every element of the input Iterable and returns the
 * results as a list of the same length and order.
 */
package data.result.transform;

import app.data.async.WorkContext;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapList extends Lambda implements Function2 {
    public final Function1 mapper;

    public MapList(Function1 lVar) {
        super(2);
        this.mapper = lVar;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        Iterable iterable = (Iterable) obj2;
        Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
        Intrinsics.checkParameterIsNotNull(iterable, "__dataflow_transform_input_this");
        Function1 lVar = this.mapper;
        // The list is pre-sized to the collection size, or 10 when the input is not a Collection;
        // null mapper results are kept, so [1, 2] with a mapper giving null for 2 yields [f(1),
        // null].
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(lVar.invoke(it.next()));
        }
        return arrayList;
    }
}
