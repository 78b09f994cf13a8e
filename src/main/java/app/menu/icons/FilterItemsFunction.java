/*
 * Combines the loaded action list and the current filter into the list of actions the menu shows.
 */
package app.menu.icons;

import app.actions.performable.PerformableActionSet.PerformableActionInfo;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilterItemsFunction extends Lambda<List<? extends PerformableActionInfo>> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, List<? extends PerformableActionInfo>> {
    @Override
    public List<? extends PerformableActionInfo> invoke(WorkContext workContext, List<? extends Loaded<? extends Object>> list) {
        // Slot 0 holds the action infos from baseItems and slot 1 holds the filter from
        // filterSubject. This matches the array order MenuPresenter passes to
        // combineAttributesDefault, and swapping that order would break both casts.
        Object actionInfos = ((Loaded) CommonHelpers.getItemAt(workContext, "$this$rawTransformSync", list, "list", 0)).value;
        Function1 filter = (Function1) ((Loaded) list.get(1)).value;
        Iterable items = (List) actionInfos;
        // The new list keeps the source order. For example, with actions A, B and C and a filter
        // that is true only for B, the result is A, C.
        ArrayList result = new ArrayList<>();
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            // actions matched by the filter are left out
            if (!(Boolean) filter.invoke(((PerformableActionInfo) element).action)) {
                result.add(element);
            }
        }

        return result;
    }

    public FilterItemsFunction() {
        super(2);
    }
}
