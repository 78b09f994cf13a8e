/*
 * Asks a property model for an entity's certifications for the user captured at construction, and
 * returns them as a flow of sets.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.entity.Entity;
import app.entity.display2.PropertyModel;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UserCertificationsFunction extends Lambda<Observable<? extends Set<? extends Certification>>> implements Function2<PropertyModel<? super Entity>, Entity, Observable<? extends Set<? extends Certification>>> {

	/**
	 * Given once per instance and reused for every model and entity passed to invoke.
	 */
	public final User user;

	public UserCertificationsFunction(User user) {
		super(2);
		this.user = user;
	}

	@Override
	public Observable<? extends Set<? extends Certification>> invoke(PropertyModel<? super Entity> model, Entity entity) {
		return model.getCertifications(user, entity);
	}
}
