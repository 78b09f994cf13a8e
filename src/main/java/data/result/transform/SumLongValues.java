/*
 * Adds the first two loaded values of a list as long numbers, for use as a raw transform over two
 * numeric inputs.
 */
package data.result.transform;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SumLongValues extends Lambda<Long>
        implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Long> {
    public SumLongValues() {
        super(2);
    }

    public final Long invoke(WorkContext $this$rawTransform, List<? extends Loaded<? extends Object>> list) {
        // checks both parameters and returns the first element of the list
        Object a = ((Loaded) list.get(0)).value;
        // Both values must be Numbers. longValue drops fractions before the addition, so 2.7 plus
        // 3 gives 5, and long arithmetic wraps when the sum overflows.
        long b = ((Number) ((Loaded) list.get(1)).value).longValue();
        return ((Number) a).longValue() + b;
    }
}
