/*
 * Listener that RatingSummaryView registers on its rating observable. For each Loaded signal, it
 * shows the chart only when the group's distribution has enough data, and the combined rating view
 * only when that rating does; each part that is shown also receives its data. Other signals change
 * nothing, so both parts keep their last state while loading.
 */
package app.ui.rating;

import android.view.View;
import app.rating.group.Rating;
import app.rating.group.RatingDistribution;
import app.rating.group.RatingGroup;
import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RatingVisibilityUpdater extends Lambda<Unit> implements Function2<RatingSummaryView, Signal<? extends RatingGroup>, Unit> {
    public static final RatingVisibilityUpdater INSTANCE = new RatingVisibilityUpdater();

    public RatingVisibilityUpdater() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(RatingSummaryView ratingSummaryView, Signal<? extends RatingGroup> signal) {
        Intrinsics.checkNotNullParameter(ratingSummaryView, "$receiver");
        Intrinsics.checkNotNullParameter(signal, "it");
        if (signal instanceof Loaded) {
            Loaded loaded = (Loaded) signal;
            // A loaded value may itself be null, in which case both parts are hidden.
            RatingGroup ratingGroup = (RatingGroup) loaded.value;
            Rating rating = null;
            RatingDistribution result = ratingGroup != null ? ratingGroup.getResult() : null;
            if (result == null || !result.hasEnoughData()) {
                ratingSummaryView.distributionChart.setVisibility(View.GONE);
            } else {
                ratingSummaryView.distributionChart.setVisibility(View.VISIBLE);
                // Only parts that are shown get new data; a hidden chart keeps its old
                // distribution.
                ratingSummaryView.distributionChart.setDistribution(result);
            }
            RatingGroup ratingGroup2 = (RatingGroup) loaded.value;
            if (ratingGroup2 != null) {
                rating = ratingGroup2.getCombinedRating();
            }
            if (rating == null || !rating.hasEnoughData()) {
                ratingSummaryView.simpleRatingView.setVisibility(View.GONE);
            } else {
                ratingSummaryView.simpleRatingView.setVisibility(View.VISIBLE);
                ratingSummaryView.simpleRatingView.setRating(rating);
            }
        }
        return Unit.INSTANCE;
    }
}
