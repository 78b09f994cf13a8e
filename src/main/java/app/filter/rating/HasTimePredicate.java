/*
 * Tests whether an entity has an add time recorded for a fixed user, and AddTimeSorter uses it to
 * choose a chain's representative entity. The check reads the application's user cache, so it
 * throws MissingApplicationException when no application instance is set.
 */
package app.filter.rating;

import app.ui.explore.BaseApplication;
import app.entity.display2.PropertyKey;
import app.entity.Entity;
import app.base2.BaseApplication.MissingApplicationException;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HasTimePredicate extends Lambda<Boolean> implements Function1<Entity, Boolean> {

	public final User user;

	public HasTimePredicate(User user) {
		super(1);
		this.user = user;
	}

	@Override
	public final Boolean invoke(Entity it) {
		BaseApplication application = BaseApplication.instance;
		if (application == null)
			throw new MissingApplicationException(BaseApplication.class);
		return application.getUserCache().getProperty(PropertyKey.ADD_TIME, this.user, it) != null;
	}
}
