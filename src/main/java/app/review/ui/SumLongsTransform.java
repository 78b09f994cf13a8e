/*
 * Adds two loaded numbers, element 0 and element 1 of the list, as longs and returns the sum.
 */
package app.review.ui;

import java.util.List;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SumLongsTransform extends Lambda<Long> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Long> {

    public SumLongsTransform() {
        super(2);
    }

    public Long invoke(WorkContext ctx, List<? extends Loaded<? extends Object>> list) {
        // Each Number is widened with longValue first, so an Integer 3 and a Long 4 give 7; a sum
        // past Long.MAX_VALUE wraps around, as Java long arithmetic does.
        return Long.valueOf(((Number) ((Loaded) CommonHelpers.getItemAt(ctx, "$this$rawTransform", list, "list", 0)).value).longValue() + ((Number) list.get(1).value).longValue());
    }
}
