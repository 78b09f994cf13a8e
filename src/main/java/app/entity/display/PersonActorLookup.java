/*
 * Then step used by ActedInProvider.getActions: for a resolved person, it returns the click
 * actions that the application's entity attributes define, using the stored user.
 */
package app.entity.display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.menu.icons.ClickHandler;
import app.ui.explore.BaseApplication;
import app.base2.BaseApplication.SingletonNotInitializedException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PersonActorLookup extends Lambda<Observable<? extends ClickHandler>> implements Function2<WorkContext, Person, Observable<? extends ClickHandler>> {
	public final User user;
	
	public PersonActorLookup(final User user) {
		super(2);
		this.user = user;
	}
	
	@NonNull
	@Override
	public Observable<ClickHandler> invoke(@NonNull final WorkContext $this$then, @Nullable final Person person) {
		Observable<ClickHandler> result = null;
		if (person != null) {
			// Only reached for a non-null person, so a missing singleton throws only when there is
			// a person to look up.
			final BaseApplication instance = BaseApplication.instance;
			if (instance == null) throw new SingletonNotInitializedException(BaseApplication.class);
			result = instance.getEntityAttributes().getActions(user, person);
		}
		// Both a null person and a null result from getActions yield NULL_STATE.
		if (result == null) result = ConstantValueState.NULL_STATE;
		return result;
	}
}
