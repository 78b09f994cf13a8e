/*
 * Sort-key function for RatingSlot.groupEntities: maps a pair to an observable of the first
 * entity's combined rating value.
 */
package app.filter.rating;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.entity.Entity;
import app.entity.ReadOnlyEntity;
import app.filter.display.EntityChain;
import app.base2.BaseApplication.NotInitializedException;
import app.rating.group.RatingGroup;
import app.ui.explore.BaseApplication;
import app.view.binding.FlowOpsKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class RatingSlotFilter implements Function1<Pair<? extends Entity, ? extends EntityChain<? extends Entity>>, Observable<? extends Double>> {
	private final User user;

	public RatingSlotFilter(User user) {
		this.user = user;
	}

	@Override
	public Observable<? extends Double> invoke(Pair<? extends Entity, ? extends EntityChain<? extends Entity>> it) {
		// Only the pair's first element is rated; the chain in the second element is not read.
		final Entity readOnlyEntity = it.getFirst();
		Observable<RatingGroup> ratingGroup;
		// A null entity skips the application lookup and leads to a null observable.
		if (readOnlyEntity == null) {
			ratingGroup = null;
		} else {
			BaseApplication application = BaseApplication.instance;
			if (application == null) {
				throw new NotInitializedException(BaseApplication.class);
			}
			ratingGroup = application.getPropertyModel().getWatchStatus(user, readOnlyEntity);
		}
		// A missing rating observable, or a group without a combined rating, both leave
		// FlowOpsKt.orDefaultFlow to supply the key.
		return FlowOpsKt.orDefaultFlow(ratingGroup != null ? ratingGroup.mapSafe(RatingValueExtractor.INSTANCE) : null);
	}
}
