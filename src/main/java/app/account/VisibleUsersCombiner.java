/*
 * Chooses which accounts to list from four combined inputs: all users, the show-local-user flag,
 * the prompt flag and the active user.
 */
package app.account;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class VisibleUsersCombiner extends Lambda<Set<UserAccount>> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Set<UserAccount>> {
	public VisibleUsersCombiner() {
		super(2);
	}

	@Override
	public Set<UserAccount> invoke(WorkContext c, List<? extends Loaded<? extends Object>> l) {
		// Inputs are read by position, so this order must match the order of the observables given
		// to combineAttributes.
		Set<UserAccount> allUsers = (Set<UserAccount>) l.get(0).value;
		boolean showLocalUser = (boolean) l.get(1).value;
		boolean showLocalUserPrompt = (boolean) l.get(2).value;
		UserAccount activeUser = (UserAccount) l.get(3).value;

		// In case we don't need to remove anything just return all the users
		if(showLocalUser || showLocalUserPrompt) {
			// If either flag is true, every account is returned, as a new copy.
			return CollectionsKt.toSet(allUsers);
		}
		// Else remove all local users but the active
		Set<UserAccount> visibleUsers = new LinkedHashSet<>();
		for(UserAccount u : allUsers) {
			// Otherwise local accounts are dropped except the active one. For example, {local A
			// (active), local B, remote C} gives {A, C}, in input order.
			if(Objects.equals(u, activeUser) || !u.isLocal()) {
				visibleUsers.add(u);
			}
		}
		return visibleUsers;
	}
}
