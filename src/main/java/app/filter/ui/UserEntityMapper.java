/*
 * Per-user function that maps an Entity to that user's summary from the explore application's
 * property model, wrapped by orDefaultFlow; UserNameListMapper builds one for each user it is
 * given.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;
import app.base2.BaseApplication;
import app.view.binding.FlowOpsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserEntityMapper extends Lambda implements Function1 {
    public final User user;

    public UserEntityMapper(final User user) {
        super(1);
        this.user = user;
    }

    @Override
    public Object invoke(final Object value) {
        final Entity entity = (Entity) value;
        Intrinsics.checkNotNullParameter(entity, "e");
        final app.ui.explore.BaseApplication cache = app.ui.explore.BaseApplication.instance;
        // The explore application instance must already be set; otherwise this throws
        // MissingApplicationException naming that class.
        if (cache == null) {
            throw new BaseApplication.MissingApplicationException(app.ui.explore.BaseApplication.class);
        }
        return FlowOpsKt.orDefaultFlow(cache.getPropertyModel().getSummary(this.user, entity));
    }
}
