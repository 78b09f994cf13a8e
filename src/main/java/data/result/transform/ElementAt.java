package data.result.transform;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ElementAt extends Lambda implements Function2 {
    @Override
    public Object invoke(Object $receiver, Object list) {
        WorkContext workContext = (WorkContext) $receiver;
        List items = (List) list;
        // Index 0 holds the source Iterable and index 1 the count, both wrapped in Loaded.
        Object source = ((Loaded) CommonHelpers.getItemAt(workContext, "$this$rawTransform", items, "list", 0)).value;
        int count = ((Number) ((Loaded) items.get(1)).value).intValue();
        // Returns the first count items. A count past the end gives every item, and a negative
        // count throws.
        return CollectionsKt.take((Iterable) source, count);
    }
    public ElementAt() {
        super(2);
    }
}
