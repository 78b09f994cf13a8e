/*
 * Computes the logical AND of two loaded Boolean values taken from a list, as a two-argument
 * function whose first argument is the work context.
 */
package data.result.transform;

import app.util.CommonHelpers;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AndBooleans extends Lambda<Boolean> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Boolean> {
    public AndBooleans() {
        super(2);
    }

    @Override
    public Boolean invoke(WorkContext self, List<? extends Loaded<? extends Object>> list) {
        // The helper's result stands for element 0 and list.get(1) for element 1, both unwrapped
        // from Loaded; non-short-circuit & evaluates both sides, so true and false gives false.
        return Boolean.valueOf(((Boolean) ((Loaded) CommonHelpers.checkedGet(self, "$this$rawTransform", list, "list", 0)).value).booleanValue() & ((Boolean) ((Loaded) list.get(1)).value).booleanValue());
    }
}
