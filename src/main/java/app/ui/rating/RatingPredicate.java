/*
 * Tests whether a RatingGroup has enough data in one of its two parts, chosen by variant: 0 checks
 * the distribution result and 1 checks the combined rating. A null group or a null part yields
 * false. RatingSummaryView.setHideWhenEmpty maps its rating through both shared instances and ORs
 * the results.
 */
package app.ui.rating;

import app.rating.group.Rating;
import app.rating.group.RatingDistribution;
import app.rating.group.RatingGroup;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RatingPredicate extends Lambda<Boolean> implements Function2<WorkContext, RatingGroup, Boolean> {
    public static final RatingPredicate distributionPredicate = new RatingPredicate(0);
    public static final RatingPredicate simpleRatingPredicate = new RatingPredicate(1);
    /**
     * Only 0 and 1 are handled; any other value makes invoke throw a NullPointerException through
     * throw null.
     */
    public final int variant;

    public RatingPredicate(int variant) {
        super(2);
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Boolean invoke(WorkContext workContext, RatingGroup ratingGroup) {
        switch (this.variant) {
            case 0: {
                // The work context is only null-checked and otherwise unused.
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                boolean hasEnoughData = false;
                if (ratingGroup != null) {
                    RatingDistribution distribution = ratingGroup.getResult();
                    if (distribution != null) {
                        hasEnoughData = distribution.hasEnoughData();
                    }
                }
                return Boolean.valueOf(hasEnoughData);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                boolean hasEnoughData = false;
                if (ratingGroup != null) {
                    Rating rating = ratingGroup.getCombinedRating();
                    if (rating != null) {
                        hasEnoughData = rating.hasEnoughData();
                    }
                }
                return Boolean.valueOf(hasEnoughData);
            }
            default:
                throw null;
        }
    }
}
