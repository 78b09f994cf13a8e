/*
 * Concatenates the loaded values of two inputs into a new list, with the first input's elements
 * ahead of the second's.
 */
package data.result.transform;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ListConcatenator extends Lambda implements Function2 {
    public ListConcatenator() {
        super(2);
    }

    public final List invoke(WorkContext $this$rawTransform, List list) {
        // checks both parameters and returns the first element of the list
        Object first = ((Loaded) list.get(0)).value;
        Iterable second = (Iterable) ((Loaded) list.get(1)).value;

        return CollectionsKt.plus((Collection) first, second);
    }

    public Object invoke(Object receiver, Object input) {
        return this.invoke((WorkContext) receiver, (List) input);
    }
}
