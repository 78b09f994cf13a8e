/*
 * Asks a property model for an entity's year value for the user captured at construction, and
 * returns it as an integer flow.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.entity.Entity;
import app.entity.display2.PropertyModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UserCountFunction extends Lambda<Observable<? extends Integer>> implements Function2<PropertyModel<? super Entity>, Entity, Observable<? extends Integer>> {

	public final User user;

	public UserCountFunction(User user) {
		super(2);
		this.user = user;
	}

	@Override
	public Observable<? extends Integer> invoke(PropertyModel<? super Entity> model, Entity entity) {
		// The model and entity are used as given, with no null handling.
		return model.getYearValue(user, entity);
	}
}
