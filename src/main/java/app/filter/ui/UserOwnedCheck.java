/*
 * For a fixed user, maps an entity to its summary from the application's property model. The
 * application instance must already be set, or MissingApplicationException is thrown before any
 * lookup.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;
import app.ui.explore.BaseApplication;
import app.base2.BaseApplication.MissingApplicationException;
import app.view.binding.FlowOpsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserOwnedCheck extends Lambda implements Function1 {

	public final User user;

	public UserOwnedCheck(User user) {
		super(1);
		this.user = user;
	}

	@Override
	public Object invoke(Object value) {
		Entity e = (Entity) value;
		BaseApplication app = BaseApplication.instance;
		if (app == null) {
			throw new MissingApplicationException(BaseApplication.class);
		}
		return app.getPropertyModel().getSummary(user, e);
	}
}
