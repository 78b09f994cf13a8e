/*
 * Turns a tagged item into an observable rating list item. It reads the RATING property for the
 * item's user and data from the application user cache, falls back to a default flow, and maps
 * each value through a GalleryHost built on this function.
 */
package app.review.ui;

import app.core2.TaggedData;
import app.entity.display2.PropertyKey;
import app.rating.group.RatingGroup;
import app.ui.explore.BaseApplication;
import app.base2.BaseApplication.NotInitializedException;
import app.view.binding.FlowOpsKt;
import app.recycler.fields.ModelItem;
import app.recycler.fields.ViewType;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemRatingFunction extends Lambda<Observable<? extends ModelItem<? extends RatingGroup>>> implements Function2<WorkContext, TaggedData<? extends Object>, Observable<? extends ModelItem<? extends RatingGroup>>> {
    /**
     * View type kept for the mapping step, since GalleryHost receives this whole function.
     */
    public final ViewType viewType;

    public ItemRatingFunction(ViewType viewType) {
        super(2);
        this.viewType = viewType;
    }

    @Override
    public final Observable<? extends ModelItem<? extends RatingGroup>> invoke(final WorkContext workContext, final TaggedData<?> item) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(item, "item");
        BaseApplication application = BaseApplication.instance;
        // The application singleton must be set before any invoke; otherwise
        // NotInitializedException is thrown instead of a cache lookup on null.
        if (application == null) {
            throw new NotInitializedException(BaseApplication.class);
        }
        return FlowOpsKt.orDefaultFlow(application.getUserCache().getProperty(PropertyKey.RATING, item.user, item.data)).mapTo(new GalleryHost(this));
    }
}
