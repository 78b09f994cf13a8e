/*
 * Given a property model and an entity, returns the model's time-interval observable for the
 * captured user; both arguments are null-checked before the call.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.TimeInterval;
import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;
import app.entity.display2.PropertyModel;
import app.data.async.Observable;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserIntervalLambda extends Lambda<Observable<? extends TimeInterval>> implements Function2<PropertyModel<? super Entity>, Entity, Observable<? extends TimeInterval>> {

	/**
	 * Passed as-is to getTimeInterval; this class does not check it for null.
	 */
	public final User user;

	public UserIntervalLambda(User user) {
		super(2);
		this.user = user;
	}

	@Override
	public Observable<? extends TimeInterval> invoke(PropertyModel<? super Entity> model, Entity entity) {
		Intrinsics.checkNotNullParameter(model, "$receiver");
		Intrinsics.checkNotNullParameter(entity, "it");
		return model.getTimeInterval(user, entity);
	}

}
