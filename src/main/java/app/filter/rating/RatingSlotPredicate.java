/*
 * Predicate for RatingSlot.sort: tells whether the property model has a rating observable for an
 * entity.
 */
package app.filter.rating;

import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;
import app.entity.ReadOnlyEntity;
import app.base2.BaseApplication.NotInitializedException;
import app.ui.explore.BaseApplication;

import kotlin.jvm.functions.Function1;

public final class RatingSlotPredicate implements Function1<Entity, Boolean> {
	private final User user;

	public RatingSlotPredicate(User user) {
		this.user = user;
	}

	@Override
	public Boolean invoke(Entity it) {
		BaseApplication application = BaseApplication.instance;
		if (application == null) {
			throw new NotInitializedException(BaseApplication.class);
		}
		// Tests only that the observable exists. The rating it emits is not awaited or inspected,
		// so a group without a combined rating still passes.
		return application.getPropertyModel().getWatchStatus(user, it) != null;
	}
}
