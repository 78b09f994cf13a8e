/*
 * Maps a visibility flag to an optional list item: true gives a ModelItem with no data, the
 * idAvatar id and the stored view type; false gives null.
 */
package app.review.ui;

import app.data.async.WorkContext;
import app.recycler.fields.ModelItem;
import app.recycler.fields.ViewType;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OptionalRatingFunction extends Lambda<ModelItem> implements Function2<WorkContext, Boolean, ModelItem> {
    public final ViewType viewType;

    public OptionalRatingFunction(ViewType viewType) {
        super(2);
        this.viewType = viewType;
    }

    @Override
    public ModelItem invoke(WorkContext $receiver, Boolean visible) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // Input -> questa chiamata -> input = false -> null
        return visible ? new ModelItem(null, ReviewsViewModel.idAvatar, viewType) : null;
    }
}
