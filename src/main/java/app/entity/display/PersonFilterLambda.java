/*
 * Resolves the click actions for a Person by delegating to the property model of the explore
 * BaseApplication registry, for the captured user. A null person, or a null result from
 * getActions, falls back to ConstantValueState.NULL_STATE.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.User;

import app.menu.icons.ClickHandler;
import app.base2.BaseApplication.MissingInstanceException;
import app.ui.explore.BaseApplication;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PersonFilterLambda extends Lambda<Observable<? extends ClickHandler>> implements Function2<WorkContext, Person, Observable<? extends ClickHandler>> {

	public final User user;

	public PersonFilterLambda(User user) {
		super(2);
		this.user = user;
	}

	@Override
	public Observable<? extends ClickHandler> invoke(WorkContext $this$then, Person person) {
		Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
		Observable<? extends ClickHandler> handler;
		if (person != null) {
			// The registry must be set up before this runs; a missing instance throws instead of
			// falling back to NULL_STATE.
			BaseApplication registry = BaseApplication.instance;
			if (registry == null) {
				throw new MissingInstanceException(BaseApplication.class);
			}
			handler = registry.getPropertyModel().getActions(user, person);
			if (handler != null) {
				return handler;
			}
		}
		// Reached both for a null person and for a null handler, so callers get NULL_STATE rather
		// than null.
		handler = ConstantValueState.NULL_STATE;
		return handler;
	}

}
