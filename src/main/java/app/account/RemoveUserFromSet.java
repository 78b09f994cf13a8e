/*
 * Produces a new user set with one account removed, as an update step over a user-set signal. Only
 * a Loaded signal carries a set; any other state throws IllegalStateException.
 */
package app.account;

import java.util.Set;

import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.SetsKt;

/**
 * Method which is used to remove a user from the user set
 */
public final class RemoveUserFromSet extends Lambda<Set<UserAccount>> implements Function1<Signal<? extends Set<UserAccount>>, Set<UserAccount>> {
	public final UserAccount user;

	public RemoveUserFromSet(UserAccount user) {
		super(1);
		this.user = user;
	}

	@Override
	public Set<UserAccount> invoke(Signal<? extends Set<UserAccount>> data) {
		if(data instanceof Loaded) {
			Set<UserAccount> users = ((Loaded<? extends Set<UserAccount>>) data).value;
			// SetsKt.minus builds a new set without any equal user. A user that is not present
			// leaves the members the same.
			return SetsKt.minus(users, user);
		} else {
			throw new IllegalStateException();
		}
	}
}
