/*
 * Compares the values of the first two Loaded items in a list.
 */
package data.result.transform;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 二つの値を比較し、同値であるかを調べる関数。
 */
public final class EqualsCheck extends Lambda<Boolean>
        implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Boolean> {
    @Override
    public Boolean invoke(WorkContext $receiver, List<? extends Loaded<? extends Object>> list) {
        // The comparison is null-safe: two nulls are equal, null never equals a non-null value,
        // and otherwise the first value's equals decides. Example: [5, 5] gives true. A list
        // shorter than two throws.
        return Intrinsics.areEqual(
            ((Loaded) CommonHelpers.getItemAt($receiver, "$this$rawTransformSync", list, "list", 0)).value,
            ((Loaded) list.get(1)).value);
    }
    public EqualsCheck() {
        super(2);
    }
}
