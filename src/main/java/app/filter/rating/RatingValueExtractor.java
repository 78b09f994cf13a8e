/*
 * Mapping step for RatingSlotFilter: reads the combined rating's numeric value from an emitted
 * rating group, or null when there is none.
 */
package app.filter.rating;

import app.data.async.WorkContext;
import app.rating.group.Rating;
import app.rating.group.RatingGroup;

import kotlin.jvm.functions.Function2;

public final class RatingValueExtractor implements Function2<WorkContext, RatingGroup, Double> {
	public static final RatingValueExtractor INSTANCE = new RatingValueExtractor();

	@Override
	public Double invoke(WorkContext inExecutionContext, RatingGroup ratingGroup) {
		if (ratingGroup != null) {
			final Rating combinedRating = ratingGroup.getCombinedRating();
			if (combinedRating != null) {
				// The full value is kept, not truncated, so sorting can tell 3.2 from 3.9 even
				// though both fall in the same star slot.
				return combinedRating.getValue();
			}
		}
		// Returned for both a null group and a null combined rating.
		return null;
	}
}
