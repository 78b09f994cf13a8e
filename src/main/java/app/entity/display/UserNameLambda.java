package app.entity.display;

import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;
import app.entity.display2.PropertyModel;
import app.dataflow.Field2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds one user and returns the property model's release date text for that user and the given entity.
 */
public final class UserNameLambda extends Lambda<Field2<? extends String>> implements Function2<PropertyModel<? super Entity>, Entity, Field2<? extends String>> {

	public final User user;

	public UserNameLambda(User user) {
		super(2);
		this.user = user;
	}

	@Override
	public Field2<? extends String> invoke(PropertyModel<? super Entity> model, Entity entity) {
		Intrinsics.checkNotNullParameter(model, "$receiver");
		Intrinsics.checkNotNullParameter(entity, "it");
		return model.getReleaseDateText(user, entity);
	}

}
