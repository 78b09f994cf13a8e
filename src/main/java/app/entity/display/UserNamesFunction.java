/*
 * Asks a property model for an entity's open-action text for the user captured at construction,
 * and returns it as a string field.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.User;

import app.dataflow.Field2;
import app.entity.Entity;
import app.entity.display2.PropertyModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UserNamesFunction extends Lambda<Field2<? extends String>> implements Function2<PropertyModel<? super Entity>, Entity, Field2<? extends String>> {

	public final User user;

	public UserNamesFunction(User user) {
		super(2);
		this.user = user;
	}

	@Override
	public Field2<? extends String> invoke(PropertyModel<? super Entity> model, Entity entity) {
		// The model and entity are used as given, with no null handling.
		return model.getOpenActionText(user, entity);
	}
}
