/*
 * Picks one Image2 from a list of loaded values. Element 0 holds a number used as the index, and
 * element 1 holds the candidate list.
 */
package app.ui.explore;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.image.request.Image2;
import app.util.CommonHelpers;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RandomItemPicker extends Lambda<Image2> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Image2> {
    public RandomItemPicker() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Image2 invoke(WorkContext work, List<? extends Loaded<? extends Object>> list) {
        Object obj1 = ((Loaded) CommonHelpers.checkedGet(work, "$this$rawTransformSync", list, "list", 0)).value;
        List list3 = (List) list.get(1).value;
        long longValue = ((Number) obj1).longValue();
        // The long is truncated to int, then floorMod keeps the index in range even for negative
        // values. Example: -1 with 3 images picks index 2. An empty list yields null.
        return list3.isEmpty() ? null : (Image2) list3.get(Math.floorMod((int) longValue, list3.size()));
    }
}
