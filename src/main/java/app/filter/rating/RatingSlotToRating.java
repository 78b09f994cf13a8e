/*
 * Mapping step for RatingSlot.getSlots: puts an emitted rating group into a star slot, or into the
 * other slot when there is no combined rating.
 */
package app.filter.rating;

import app.data.async.WorkContext;
import app.rating.group.Rating;
import app.rating.group.RatingGroup;

import kotlin.jvm.functions.Function2;

public final class RatingSlotToRating implements Function2<WorkContext, RatingGroup, SortSlot> {
	public static final RatingSlotToRating INSTANCE = new RatingSlotToRating();

	@Override
	public SortSlot invoke(WorkContext inExecutionContext, RatingGroup ratingGroup) {
		if (ratingGroup != null) {
			final Rating combinedRating = ratingGroup.getCombinedRating();
			if (combinedRating != null) {
				// The cast truncates, e.g. 3.9 becomes RatingRangeSlot(3), so each slot covers the
				// ratings from that whole star up to the next.
				return new RatingSlot.RatingRangeSlot((int) combinedRating.getValue());
			}
		}
		// Reached for a null group or a null combined rating.
		return OtherSlot.INSTANCE;
	}
}
