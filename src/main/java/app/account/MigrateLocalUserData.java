package app.account;

import app.view.main.MainThread;
import app.ui.util.TaskRunner;
import app.base2.BaseApplication;
import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A method invoked every time all users are loaded. Every local user found is handed
 * to the version updater, if there is one
 */
public final class MigrateLocalUserData extends Lambda<Unit> implements Function1<Signal<? extends Set<UserAccount>>, Unit> {
	/**
	 * Runs after every load of allUsers, so a local user is handed to the updater on each reload.
	 */
	public static final MigrateLocalUserData INSTANCE = new MigrateLocalUserData();

	public MigrateLocalUserData() {
		super(1);
	}

	@Override
	public Unit invoke(Signal<? extends Set<UserAccount>> u) {
		// Signals that are not Loaded are ignored.
		if(u instanceof Loaded) {
			Set<UserAccount> users = ((Loaded<? extends Set<UserAccount>>) u).value;

			// Get the local users
			List<UserAccount> localUsers = new ArrayList<>();
			for(UserAccount user : users) {
				if(user.isLocal()) {
					localUsers.add(user);
				}
			}

			// We can migrate each of them
			for(final UserAccount user : localUsers) {
				if(!user.isLocal()) {throw new IllegalStateException("Real user doesn't have a managedLocalDataVersion");}
				// Throws if AccountManager was not initialized before the users loaded.
				AccountManager accountManager = AccountManager.instance;
				if(accountManager == null) {
					throw new BaseApplication.NotInitializedException(AccountManager.class);
				}
				// Get the updater
				UserVersionUpdater updater = accountManager.cloudSettings.userDataManager;
				if(updater != null) {
					// On the main thread, migration is moved to the default runner. Otherwise it
					// runs synchronously on the calling thread. Without an updater, nothing
					// happens.
					if(MainThread.isMainThread()) {
						TaskRunner.runOnDefault(() -> updater.update(user));
					} else {
						updater.update(user);
					}
				}
			}
		}
		return Unit.INSTANCE;
	}
}
