/*
 * Formats the limited-items string resource for a WorksInfo, passing the number of subjects in its
 * works map as the count.
 */
package app.person.mapping;

import app.core.StringResources2;
import app.data.async.WorkContext;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WorkCountText extends Lambda<String> implements Function2<WorkContext, WorksInfo, String> {

    public static final WorkCountText INSTANCE = new WorkCountText();

    public WorkCountText() {
        super(2);
    }

    @Override
    public String invoke(WorkContext context, WorksInfo w) {
        Intrinsics.checkNotNullParameter(context, "$receiver");
        Intrinsics.checkNotNullParameter(w, "w");
        // size() counts map keys, not entries: two subjects with five works each give 2.
        return ViewUtils.getString(StringResources2.everyfad_limited_to_x_popular_items, w.works.size());
    }

}
