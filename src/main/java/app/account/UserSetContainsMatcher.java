/*
 * Mapping function used by AccountManager.observeLoggedIn. It returns true as soon as any account
 * in the set has the given uid, and false for an empty set or no match; null-tolerant equality is
 * used.
 */
package app.account;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class UserSetContainsMatcher extends Lambda<Boolean> implements Function2<WorkContext, Set<? extends UserAccount>, Boolean> {
	private final String uid;

	public UserSetContainsMatcher(String uid) {
		super(2);
		this.uid = uid;
	}

	@Override
	public Boolean invoke(WorkContext $receiver, Set<? extends UserAccount> users) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(users, "users");

		boolean hasUser = false;
		if (!users.isEmpty()) {
			for (UserAccount it : users) {
				if (Intrinsics.areEqual(it.uid, this.uid)) {
					hasUser = true;
					break;
				}
			}
		}

		return hasUser;
	}
}
