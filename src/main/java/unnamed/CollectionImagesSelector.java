/*
 * Turns a Collection into an observable list of image aggregations through ImageAttributes, for
 * callers that take a two-argument function of a WorkContext and an entity. The two shared
 * instances hold no state besides their index, so one can serve any number of callers.
 */
package unnamed;

import app.entities.userdata.ImageAttributes;
import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Collection;
import com.syvorix.android.femaentities.entities.Images_Aggregation;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Selects image aggregations for a collection: primaryImages (posters) uses index 0 and secondaryImages (backdrops)
 * uses index 1. Any other index makes invoke throw NullPointerException.
 */
public final class CollectionImagesSelector extends Lambda<Observable<? extends List<? extends Images_Aggregation>>>
        implements Function2<WorkContext, Collection, Observable<? extends List<? extends Images_Aggregation>>> {
    public static final CollectionImagesSelector primaryImages = new CollectionImagesSelector(0);
    public static final CollectionImagesSelector secondaryImages = new CollectionImagesSelector(1);
    public final int index;

    public CollectionImagesSelector(int index) {
        // Arity 2 declares the two parameters, the WorkContext receiver and the collection.
        super(2);
        this.index = index;
    }

    @Override
    public final Observable<? extends List<? extends Images_Aggregation>> invoke(WorkContext workContext, Collection collection) {
        switch (index) {
            case 0:
                // Both arguments must be non-null; the WorkContext is only checked, never read,
                // and a null throws before ImageAttributes is called.
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(collection, "it");
                return ImageAttributes.getPosters(collection);
            case 1:
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(collection, "it");
                return ImageAttributes.getBackdrops(collection);
            default:
                // Reached only for an index other than 0 or 1.
                throw null;
        }
    }
}
