/*
 * Supplies the property model for Certification entities. Its handler loads actions as a
 * background task that runs CertificationListBuilder for the given user and certification.
 */
package app.entity.action;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.entity.display.CertificationAdapter;
import app.entity.display2.PropertyModel;

public final class CertificationEntityType extends CertificationAdapter {

	@Override
	public PropertyModel<Certification> createEntityList(Class<? extends Certification> kClass) {
		return new CertificationActionHandler();
	}

	public static final class CertificationActionHandler extends CertificationAdapter.CertificationEntityAttributes {
		@Override
		public Observable loadActions(User user, Certification value) {
			// The mask 3 sets the bits for the first two parameters, so false and null are
			// replaced by their defaults.
			return FlowKt.createTask$default(
					false,
					null,
					new CertificationListBuilder(user, value),
					3, null);
		}
	}
}
