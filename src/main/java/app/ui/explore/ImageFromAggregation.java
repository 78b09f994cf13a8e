/*
 * Picks the image observable of the first Images_Aggregation in a set. Which element comes first
 * depends on the set's iteration order.
 */
package app.ui.explore;

import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.Images_Aggregation;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageFromAggregation extends Lambda<Observable<? extends Image>> implements Function2<WorkContext, Set<? extends Images_Aggregation>, Observable<? extends Image>> {
    public ImageFromAggregation() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Observable<? extends Image> invoke(WorkContext work, Set<? extends Images_Aggregation> set) {
        Observable<? extends Image> image;
        Images_Aggregation aggregation;
        Intrinsics.checkParameterIsNotNull(work, "$this$then");
        // Each assignment in the chain runs only when the step before it succeeded. So a null set,
        // an empty set, a null first element or a null image all end in the
        // ConstantValueState.NULL fallback.
        if (set == null || (aggregation = (Images_Aggregation) CollectionsKt.firstOrNull(set)) == null || (image = aggregation.getImage()) == null) {
            image = ConstantValueState.NULL;
        }
        return image;
    }
}
