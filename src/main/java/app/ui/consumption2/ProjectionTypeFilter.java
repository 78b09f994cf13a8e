/*
 * Drops projection types that are not worth showing. A null type, or one with the static
 * rectangular projection's uid, maps to null; any other type passes through unchanged. The
 * stateless INSTANCE is shared.
 */
package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.ProjectionType;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProjectionTypeFilter extends Lambda implements Function2 {
    public static final ProjectionTypeFilter INSTANCE = new ProjectionTypeFilter();

    @Override
    public Object invoke(Object receiver, Object value) {
        WorkContext context = (WorkContext) receiver;
        ProjectionType type = (ProjectionType) value;
        // The comparison is by uid, so any projection type carrying the rectangular uid is hidden,
        // not only the static instance.
        Intrinsics.checkNotNullParameter(context, "$receiver");
        // Rectangular projection is not worth displaying
        return type == null || Intrinsics.areEqual(type.getUid(), ProjectionType.StaticProjectionType.RECTANGULAR.getUid()) ? null : type;
    }

    public ProjectionTypeFilter() {
        super(2);
    }
}
