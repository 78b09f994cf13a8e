package app.review.ui;

import app.data.async.WorkContext;
import app.rating.group.RatingGroup;
import app.recycler.fields.ModelItem;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps a rating into the one model item of ItemRatingFunction's view type. The item keeps the
 * same id, so a new rating updates the row in place.
 */
public final class GalleryHost extends Lambda<ModelItem<RatingGroup>> implements Function2<WorkContext, Object, ModelItem<RatingGroup>> {
    public final ItemRatingFunction owner;

    public GalleryHost(ItemRatingFunction owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public ModelItem<RatingGroup> invoke(WorkContext context, Object rating) {
        return new ModelItem<>((RatingGroup) rating, 0L, owner.viewType);
    }
}
