/*
 * Subtracts the second loaded number in a list from the first and returns the difference as a
 * Long.
 */
package data.result.transform;

import app.util.CommonHelpers;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SubtractLongs extends Lambda<Long> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Long> {
    public SubtractLongs() {
        super(2);
    }

    @Override
    public Long invoke(WorkContext self, List<? extends Loaded<? extends Object>> list) {
        // Both values go through longValue, so fractional numbers are truncated; Java long
        // arithmetic wraps, so Long.MIN_VALUE minus 1 gives Long.MAX_VALUE.
        return Long.valueOf(((Number) ((Loaded) CommonHelpers.checkedGet(self, "$this$rawTransform", list, "list", 0)).value).longValue() - ((Number) ((Loaded) list.get(1)).value).longValue());
    }
}
