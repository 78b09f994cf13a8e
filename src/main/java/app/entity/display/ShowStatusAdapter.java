/*
 * Gives show statuses an attributes model whose only action is a click handler built around
 * ShowStatusClickAction for that status.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.ShowStatus;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.ui.consumption3.DefaultObjectTypeInfo;
import app.entity.display2.EntityAttributes;
import app.entity.display2.PropertyModel;
import app.menu.icons.ClickHandler;

public class ShowStatusAdapter extends DefaultObjectTypeInfo<ShowStatus> {

	public static class ShowStatusHandler extends EntityAttributes {

		@Override
		public Observable getActions(User user, Object value) {
			ShowStatus status = (ShowStatus) value;
			// A constant flow holding one handler; a new handler is created on every call.
			return FlowKt.of(ClickHandler.factory.createAction(new ShowStatusClickAction(status)));
		}
	}

	@Override
	public PropertyModel<ShowStatus> createEntityList(Class<? extends ShowStatus> aClass) {
		return new ShowStatusHandler();
	}
}
