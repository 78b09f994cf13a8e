/*
 * Merges three loaded values into a RatingGroup: a score rating, a ten-star rating and a stats
 * map. Each value is wrapped in a list that drops null, and the three results are passed to
 * RatingGroup.combineRatings.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.ScoreRating;
import com.syvorix.android.femaentities.entities.TenStarsRating;

import java.util.List;
import java.util.Map;

import app.rating.group.RatingGroup;
import app.review.ui.RatingHistogram;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RatingMergeLambda extends Lambda<Observable<? extends RatingGroup>> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Observable<? extends RatingGroup>> {

	public RatingMergeLambda() {
		super(2);
	}

	@Override
	public Observable<? extends RatingGroup> invoke(WorkContext $this$rawThen, List<? extends Loaded<? extends Object>> list) {
		// Positions are fixed: index 0 must hold a ScoreRating, index 1 a TenStarsRating and index
		// 2 a Map. A different order fails these casts.
		ScoreRating userScore = (ScoreRating) list.get(0).value;
		TenStarsRating userStars = (TenStarsRating) list.get(1).value;
		Map statsMap = (Map) list.get(2).value;

		// listOfNotNull gives an empty or one-element list, so a missing rating is dropped instead
		// of passed as null.
		List userRating = kotlin.collections.CollectionsKt.listOfNotNull(userStars);
		List communityRating = kotlin.collections.CollectionsKt.listOfNotNull(userScore);
		// The stats map is converted by RatingHistogram.toStats; a null result leaves the set
		// empty.
		java.util.Set allRatings = kotlin.collections.CollectionsKt.toSet(kotlin.collections.CollectionsKt.listOfNotNull(RatingHistogram.INSTANCE.toStats(statsMap)));
		return RatingGroup.combineRatings(userRating, communityRating, allRatings);
	}
}
