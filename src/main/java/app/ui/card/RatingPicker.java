/*
 * Picks the rating a card shows from a RatingGroup: its combined rating, but only when that rating
 * reports enough data.
 */
package app.ui.card;

import app.rating.group.Rating;
import app.rating.group.RatingGroup;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RatingPicker extends Lambda<Rating> implements Function2<WorkContext, RatingGroup, Rating> {
	
	public static final RatingPicker INSTANCE = new RatingPicker();
	
	public RatingPicker() {
		super(2);
	}
	
	@Override
	public Rating invoke(WorkContext $this$flowForObservable, RatingGroup group) {
		Rating combinedRating;
		if (group != null) {
			combinedRating = group.getCombinedRating();
		}
		else {
			combinedRating = null;
		}
		// A null group, a null combined rating, or one without enough data all give null.
		return combinedRating != null && combinedRating.hasEnoughData() ? combinedRating : null;
	}
}
