/*
 * flatMap step used by ActedInProvider.getSummary that returns the person's name observable as
 * resolved for the stored user.
 */
package app.entity.display;

import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PersonNameLookup extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Person, Observable<? extends String>> {
	public final User user;
	
	public PersonNameLookup(final User user) {
		super(2);
		this.user = user;
	}
	
	@NonNull
	@Override
	public Observable<String> invoke(@NonNull final WorkContext $receiver, @NonNull final Person it) {
		// No null check: the caller must supply a person, since a null one throws
		// NullPointerException.
		return it.name(user);
	}
}
