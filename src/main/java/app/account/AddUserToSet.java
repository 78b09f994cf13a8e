package app.account;

import java.util.Set;

import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.SetsKt;

/**
 * Method which is used to add a user to the user set
 */
public final class AddUserToSet extends Lambda<Set<BasicUserInfo>> implements Function1<Signal<? extends Set<BasicUserInfo>>, Set<BasicUserInfo>> {
	public final BasicUserInfo user;

	public AddUserToSet(BasicUserInfo user) {
		super(1);
		this.user = user;
	}

	/**
	 * Valid only on a loaded set. Any other signal throws IllegalStateException.
	 */
	@Override
	public Set<BasicUserInfo> invoke(Signal<? extends Set<BasicUserInfo>> data) {
		if(data instanceof Loaded) {
			Set<BasicUserInfo> users = ((Loaded<? extends Set<BasicUserInfo>>) data).value;
			// The result is built from the loaded set and this user.
			return SetsKt.minus(users, user);
		} else {
			throw new IllegalStateException();
		}
	}
}
