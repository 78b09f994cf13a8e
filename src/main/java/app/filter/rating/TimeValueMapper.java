/*
 * Supplies the sort key for AddTimeSorter.groupEntities. Given a pair of an entity and its chain,
 * it reads that entity's add time for a fixed user from the application's user cache. A pair with
 * a null entity skips the lookup and passes null to orDefaultFlow, so the application instance is
 * needed only when there is an entity.
 */
package app.filter.rating;

import app.ui.explore.BaseApplication;
import app.entity.display2.PropertyKey;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.view.binding.FlowOpsKt;
import app.entity.Entity;
import app.base2.BaseApplication.MissingApplicationException;
import com.syvorix.android.femaentities.entities.User;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Instant;

public final class TimeValueMapper extends Lambda implements Function1 {

	public final User user;

	public TimeValueMapper(User user) {
		super(1);
		this.user = user;
	}

	@Override
	public final Object invoke(Object obj) {
		Pair it = (Pair) obj;
		Entity first = (Entity) it.getFirst();
		Observable<Instant> time;
		if (first != null) {
			BaseApplication application = BaseApplication.instance;
			if (application == null) {
				throw new MissingApplicationException(BaseApplication.class);
			}
			time = application.getUserCache().getProperty(PropertyKey.ADD_TIME, this.user, first);
		} else {
			time = null;
		}
		return FlowOpsKt.orDefaultFlow(time);
	}
}
