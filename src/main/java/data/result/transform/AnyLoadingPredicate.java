/*
 * Tells whether any of the given fields currently holds a Loading signal. It peeks every field's
 * value first and then scans the collected values.
 */
package data.result.transform;

import app.dataflow.Field2;
import app.data.async.Loading;
import app.data.async.Signal;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class AnyLoadingPredicate extends Lambda<Boolean>
        implements Function1<List<? extends Field2<? extends Signal<? extends Object>>>, Boolean> {
    @Override
    public Boolean invoke(List<? extends Field2<? extends Signal<? extends Object>>> fs) {

        // The list is presized to the input size when the input is a Collection, or to 10
        // otherwise.
        List<Signal<?>> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fs, 10));
        for (Field2<? extends Signal<? extends Object>> item : fs) {
            list.add(item.peek());
        }

        // An empty input gives false, and a null peeked value does not count as Loading. Example:
        // values [Loaded, Loading] give true.
        return list.isEmpty()
                ? false
                : CollectionsKt.any(list, element -> element instanceof Loading);
    }

    public AnyLoadingPredicate() {
        super(1);
    }
}
