/*
 * Summarizes a list of strings as one display string. An empty list gives null, at most three
 * distinct values give a narrow "or" list of them all, and more give a from-to message built from
 * the first and last distinct values.
 */
package app.entities.userdata;

import app.util.ViewUtils;
import java.util.List;

import app.data.async.WorkContext;
import app.core.StringResources2;
import app.i18n.ListPattern;
import app.base2.BaseApplication;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocaleSummary extends Lambda<String> implements Function2<WorkContext, List<? extends String>, String> {
    public static final LocaleSummary INSTANCE = new LocaleSummary();

    public LocaleSummary() {
        super(2);
    }

    @Override
    public final String invoke(WorkContext workContext, List<? extends String> list) {
        String str;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(list, "strs");
        // Empty input yields null, not an empty string.
        if (list.isEmpty()) {
            str = null;
        } else {
            // toMutableSet drops duplicates and keeps first-seen order, so ["a", "b", "a"] becomes
            // ["a", "b"].
            List distinct = kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.toMutableSet(list));
            // Distinct values are counted, so ["en", "fr", "de", "en"] has three and is listed in
            // full.
            if (distinct.size() <= 3) {
                ListPattern listPattern = ListPattern.OR_NARROW;
                // ListPattern.format needs the application instance, which comes from
                // BaseApplication.get().
                BaseApplication baseApplication = BaseApplication.get();
                Intrinsics.checkNotNullExpressionValue(baseApplication, "BaseApplication.get()");
                str = listPattern.format(baseApplication, distinct);
            } else {
                // Too many values: show only the first and the last one
                str = ViewUtils.getString(StringResources2.femaentities_runtime_x_to_y, kotlin.collections.CollectionsKt.first(distinct), kotlin.collections.CollectionsKt.last(distinct));
            }
        }
        return str;
    }
}
