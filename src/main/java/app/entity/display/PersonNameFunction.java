/*
 * Resolves a person's name as a flow for the user captured at construction, for use inside a flow
 * transformation.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PersonNameFunction extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Person, Observable<? extends String>> {

	public final User user;

	public PersonNameFunction(User user) {
		super(2);
		this.user = user;
	}

	@Override
	public Observable<? extends String> invoke(WorkContext $this$flow, Person person) {
		// The person must not be null, since the call is made on it directly.
		return person.name(user);
	}
}
