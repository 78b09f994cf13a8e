/*
 * A task body that reads every stored account from the accounts database and returns them as a
 * set.
 */
package app.account;

import app.core2.EntityConfig;
import app.data.async.WorkContext;
import android.database.sqlite.SQLiteDatabase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

import java.util.Set;

public final class LoadUsersFromDb extends Lambda<Set<UserAccount>> implements Function1<WorkContext, Set<UserAccount>> {
	public static final LoadUsersFromDb INSTANCE = new LoadUsersFromDb();

	public LoadUsersFromDb() {
		super(1);
	}

	@Override
	public Set<UserAccount> invoke(WorkContext $this$createTask) {
		// Runs before any rows are mapped into UserAccount objects.
		EntityConfig.INSTANCE.touchEntityClasses();
		SQLiteDatabase db = CloudDB.get().getReadableDatabase();
		// toSet drops entries that are equal and keeps the order in which each first appears.
		return CollectionsKt.toSet(UserAccount.UserMapper.instance.loadAll(db));
	}
}
