/*
 * Returns the smaller of the first two loaded values in a list, for use as a raw transform over
 * two inputs.
 */
package data.result.transform;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class ComparableMinPair extends Lambda implements Function2 {
    public ComparableMinPair() {
        super(2);
    }

    public final Comparable invoke(WorkContext $this$rawTransform, List list) {
        // checks both parameters and returns the first element of the list
        Comparable first = (Comparable) ((Loaded) list.get(0)).value;
        Comparable second = (Comparable) ((Loaded) list.get(1)).value;

        // When the two values compare equal, minOf returns the first one.
        return ComparisonsKt.minOf(first, second);
    }

    public Object invoke(Object receiver, Object input) {
        return this.invoke((WorkContext) receiver, (List) input);
    }
}
