/*
 * Looks up the related-items action set for a person through the application's property model,
 * using the user captured at construction. It falls back to a constant null state when no set is
 * available.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.ui.explore.BaseApplication;
import app.base2.BaseApplication.MissingApplicationException;
import app.actions.performable.PerformableActionSet;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PersonUserFunction extends Lambda<Observable<? extends PerformableActionSet>> implements Function2<WorkContext, Person, Observable<? extends PerformableActionSet>> {

	public final User user;

	public PersonUserFunction(User user) {
		super(2);
		this.user = user;
	}

	@Override
	public Observable<? extends PerformableActionSet> invoke(WorkContext $this$then, Person person) {
		// A null person skips the lookup and yields the null state.
		if (person != null) {
			BaseApplication application = BaseApplication.instance;
			// The lookup needs the application instance; without it the call throws instead of
			// returning the null state.
			if (application == null) {
				throw new MissingApplicationException(BaseApplication.class);
			}
			Observable<? extends PerformableActionSet> actions = application.getPropertyModel().getRelatedItems(user, person);
			// A null result from the model is replaced by the null state, so callers get a flow
			// rather than null.
			if (actions != null) return actions;
		}
		return ConstantValueState.NULL_STATE;
	}
}
