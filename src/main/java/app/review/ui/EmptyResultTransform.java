/*
 * Turns a paged list state into an EMPTY_LIST row tagged with resultTag, or into null when no such
 * row should show.
 */
package app.review.ui;

import app.explore.ExploreContext;
import app.ui.util.PagedLoader.ListState;
import app.ui.util.PagedLoader.LoadStatus;
import app.recycler.fields.ModelItem;
import app.recycler.fields.ViewType;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyResultTransform extends Lambda<ModelItem> implements Function2<WorkContext, ListState<ExploreContext>, ModelItem> {
    public final ViewType resultTag;

    public EmptyResultTransform(ViewType viewType) {
        super(2);
        this.resultTag = viewType;
    }

    public ModelItem invoke(WorkContext $receiver, ListState<ExploreContext> state) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // A row is made only when the state exists, has status OK, reports hasMore and holds no
        // elements; any other combination, including a null state, yields null.
        if (state == null || state.status != LoadStatus.OK || !state.hasMore || !state.elements.isEmpty()) {
            return null;
        }
        return new ModelItem<>(null, ViewTypes.EMPTY_LIST, this.resultTag);
    }
}
