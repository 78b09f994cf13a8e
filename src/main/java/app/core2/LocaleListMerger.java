/*
 * Combines the user's stored locale list with the device's default list to produce the value of
 * LocaleSettings.localesFlow.
 */
package app.core2;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LocaleListMerger extends Lambda<List<? extends String>> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, List<? extends String>> {
    @Override
    public List<? extends String> invoke(WorkContext o, List<? extends Loaded<? extends Object>> o1) {
        WorkContext $this$rawTransform = (WorkContext) o;
        List list = (List) o1;

        // Index 0 is the user list and index 1 the device defaults, matching the order of the
        // observables array that LocaleSettings passes to combineAttributes.
        Object userValue = ((Loaded) list.get(0)).value;
        List defaultList = (List) ((Loaded) list.get(1)).value;
        List userList = (List) userValue;

        // With stored locales, both lists are passed to CollectionsKt.plus. Otherwise the device defaults
        // are used alone.
        if (userList != null) {
            // Concatenation keeps order and repeats. For example, user ["fra-FRA"] and defaults
            // ["eng-USA"] give ["fra-FRA", "eng-USA"].
            return kotlin.collections.CollectionsKt.plus(userList, defaultList);
        } else {
            return defaultList;
        }
    }

    public LocaleListMerger() {
        super(2);
    }
}
