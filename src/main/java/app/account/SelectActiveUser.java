package app.account;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Set;

/**
 * Method which takes the whole set of users, the last active user id and returns the new active user
 */
public final class SelectActiveUser extends Lambda<UserAccount> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, UserAccount> {
	/**
	 * Inputs are read by index: 0 is the user set, 1 is the stored uid.
	 */
	public SelectActiveUser() {
		super(2);
	}

	@Override
	public UserAccount invoke(WorkContext workContext, List<? extends Loaded<? extends Object>> list) {
		Set<UserAccount> users = (Set<UserAccount>) list.get(0).value;
		String selectedUid = (String) list.get(1).value;

		// First find the user with that uid
		UserAccount user = null;
		// Priority is: exact uid match, then the first non-local user, then the first user.
		// "First" follows the set's iteration order. A null uid matches nobody.
		for(UserAccount u : users) {
			if(u.uid.equals(selectedUid)) {
				user = u;
				break;
			}
		}
		if(user == null) {
			// Then the first user which is not local
			for(UserAccount u : users) {
				if(!u.isLocal()) {
					user = u;
					break;
				}
			}
			if(user == null) {
				// Take the first
				user = (UserAccount) CollectionsKt.first(users);
			}
		}
		return user;
	}
}
