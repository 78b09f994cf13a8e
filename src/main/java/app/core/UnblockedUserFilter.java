/*
 * Tests one account's entry in a map of per-user sync records.
 */
package app.core;

import com.syvorix.android.femaentities.entities.User;

import java.util.Map;

import app.account.UserAccount;
import app.sync.UserSyncResults;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnblockedUserFilter extends Lambda<Boolean> implements Function1<Map<User, ? extends UserSyncResults.SyncRecord>, Boolean> {

	public final UserAccount user;


	public UnblockedUserFilter(final UserAccount user) {
		super(1);
		this.user = user;
	}


	@Override
	public Boolean invoke(final Map<User, ? extends UserSyncResults.SyncRecord> ss) {
		// The lookup uses the account's User. It yields true only when a record exists and its
		// success flag is false, so a missing user or a successful sync gives false.
		final UserSyncResults.SyncRecord record = ss.get(this.user.user);
		return record != null && !record.success;
	}
}
