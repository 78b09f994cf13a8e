/*
 * Given a property model and an entity, returns the model's getActionList observable of
 * TemporalFormatter for the captured user, after null-checking both arguments.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;
import app.menu.icons.TemporalFormatter;
import app.entity.display2.PropertyModel;
import app.data.async.Observable;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserTypeLambda extends Lambda<Observable<? extends TemporalFormatter>> implements Function2<PropertyModel<? super Entity>, Entity, Observable<? extends TemporalFormatter>> {

	/**
	 * Forwarded unchecked to getActionList.
	 */
	public final User user;

	public UserTypeLambda(User user) {
		super(2);
		this.user = user;
	}

	@Override
	public Observable<? extends TemporalFormatter> invoke(PropertyModel<? super Entity> model, Entity entity) {
		Intrinsics.checkNotNullParameter(model, "$receiver");
		Intrinsics.checkNotNullParameter(entity, "it");
		return model.getActionList(user, entity);
	}

}
