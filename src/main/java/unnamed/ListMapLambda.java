/*
 * Unwraps a list of Loaded items into a StatList of their values. invoke casts the receiver to
 * WorkContext and data to List, and null-checks both. It then copies each item's value field, in
 * list order, into a new ArrayList and wraps that list. Ids 0 and 1 do the same.
 */
package unnamed;

import stats.StatList;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ListMapLambda extends Lambda implements Function2 {
    public final int variant;

    public ListMapLambda(int id) {
        super(2);
        this.variant = id;
    }

    @Override
    public final StatList invoke(Object receiver, Object data) {
        switch (this.variant) {
            case 0:
                WorkContext $this$rawTransform = (WorkContext) receiver;
                List loadedItems = (List) data;
                Intrinsics.checkParameterIsNotNull($this$rawTransform, "$this$rawTransform");
                Intrinsics.checkParameterIsNotNull(loadedItems, "data");
                // Since data is a List, the capacity is its size: for example, three items give
                // capacity 3. The default of 10 applies only to iterables that are not
                // collections.
                ArrayList values = new ArrayList(CollectionsKt.collectionSizeOrDefault(loadedItems, 10));
                for (Loaded it : (List<Loaded>) loadedItems) {
                    // Null values are kept, so the StatList has exactly as many entries as the
                    // input. An empty input gives an empty StatList.
                    values.add(it.value);
                }
                return new StatList(values);
            case 1:
                WorkContext $this$rawTransform2 = (WorkContext) receiver;
                List loadedItems2 = (List) data;
                Intrinsics.checkParameterIsNotNull($this$rawTransform2, "$this$rawTransform");
                Intrinsics.checkParameterIsNotNull(loadedItems2, "data");
                ArrayList values2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(loadedItems2, 10));
                for (Loaded it2 : (List<Loaded>) loadedItems2) {
                    values2.add(it2.value);
                }
                return new StatList(values2);
            default:
                throw null;
        }
    }
}
