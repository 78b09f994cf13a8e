/*
 * Checks whether a set contains a value, taking both the set and the value from a list of Loaded
 * inputs.
 */
package data.result.transform;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContainsInSet extends Lambda<Boolean>
        implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Boolean> {
    @Override
    public Boolean invoke(WorkContext $receiver, List<? extends Loaded<? extends Object>> list) {
        // Index 0 must hold a Set and index 1 the element. A list shorter than two, or a first
        // value that is not a Set, throws. Example: [{1, 2}, 2] gives true.
        Object set = ((Loaded) CommonHelpers.getItemAt($receiver, "$this$rawTransform", list, "list", 0)).value;
        Object element = ((Loaded) list.get(1)).value;
        return ((Set) set).contains(element);
    }
    public ContainsInSet() {
        super(2);
    }
}
