/*
 * Combines four loaded rating values into one observable RatingGroup. Index 0 and index 2 are
 * score ratings, index 1 is a ten-star rating and index 3 is a histogram map. listOfNotNull drops
 * absent ratings, so the lists only hold the values present.
 */
package app.entity.display;

import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.rating.group.RatingGroup;
import app.review.ui.RatingHistogram;
import app.util.CommonHelpers;
import com.syvorix.android.femaentities.entities.ScoreRating;
import com.syvorix.android.femaentities.entities.TenStarsRating;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class RatingCombiner extends Lambda<Observable<? extends RatingGroup>> implements Function2<WorkContext, List<? extends Loaded<?>>, Observable<? extends RatingGroup>> {
    public RatingCombiner() {
        super(2);
    }

    public final Observable<? extends RatingGroup> invoke(WorkContext rawThen, List<? extends Loaded<?>> list) {
        Object autoRating = ((Loaded) CommonHelpers.getItemAt(rawThen, "$this$rawThen", list, "list", 0)).value;
        Object tenStarsRating = ((Loaded) list.get(1)).value;
        Object femaRating = ((Loaded) list.get(2)).value;
        Map histogram = (Map) ((Loaded) list.get(3)).value;
        // The score list places index 2 before index 0. The histogram adds at most one stats
        // entry, so the set is empty when toStats returns null. For example, with only a ten-star
        // rating present, the groups are one ten-star rating and no score ratings.
        return RatingGroup.combineRatings(CollectionsKt.listOfNotNull((TenStarsRating) tenStarsRating), CollectionsKt.listOfNotNull(new ScoreRating[]{(ScoreRating) femaRating, (ScoreRating) autoRating}), CollectionsKt.toSet(CollectionsKt.listOfNotNull(RatingHistogram.INSTANCE.toStats(histogram))));
    }
}
