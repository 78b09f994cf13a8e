/*
 * Given a property model and an entity, returns the model's watch-status observable for the
 * captured user; both arguments are null-checked first.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;
import app.rating.group.RatingGroup;
import app.entity.display2.PropertyModel;
import app.data.async.Observable;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserDataLambda extends Lambda<Observable<? extends RatingGroup>> implements Function2<PropertyModel<? super Entity>, Entity, Observable<? extends RatingGroup>> {

	/**
	 * Passed to every getWatchStatus call; it is not null-checked here.
	 */
	public final User user;

	public UserDataLambda(User user) {
		super(2);
		this.user = user;
	}

	@Override
	public Observable<? extends RatingGroup> invoke(PropertyModel<? super Entity> model, Entity entity) {
		Intrinsics.checkNotNullParameter(model, "$receiver");
		Intrinsics.checkNotNullParameter(entity, "it");
		return model.getWatchStatus(user, entity);
	}

}
