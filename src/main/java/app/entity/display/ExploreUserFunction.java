/*
 * Given a property model and an entity, asks the model for that entity's poster URL for the user
 * captured at construction.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.User;

import app.dataflow.Field2;
import app.entity.Entity;
import app.entity.display2.PropertyModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ExploreUserFunction extends Lambda<Field2<? extends String>> implements Function2<PropertyModel<? super Entity>, Entity, Field2<? extends String>> {
	/**
	 * Captured once, so the same user is used on every invocation.
	 */
	public final User user;

	public ExploreUserFunction(User user) {
		super(2);
		this.user = user;
	}

	@Override
	public Field2<? extends String> invoke(PropertyModel<? super Entity> model, Entity entity) {
		return model.getPosterUrl(user, entity);
	}
}
