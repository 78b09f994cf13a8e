/*
 * Brings a local account's data up to the version given at construction. An account with no
 * recorded managed version goes through syncUser; otherwise syncLists receives the recorded
 * version. Afterwards the construction version is saved on the account. Calls are synchronized per
 * updater, and a non-local account throws IllegalStateException before anything runs.
 */
package app.account;

import app.base2.BaseApplication;

public abstract class UserVersionUpdater {

	private final int localDataVersion;

	public UserVersionUpdater(int localDataVersion) {
		this.localDataVersion = localDataVersion;
	}

	public void update(UserAccount basicUserInfo) {
		updateVersion(basicUserInfo);
	}

	public final synchronized void updateVersion(final UserAccount basicUserInfo) {
		if (!basicUserInfo.isLocal()) {
			throw new IllegalStateException();
		}
		if (!basicUserInfo.isLocal()) {
			throw new IllegalStateException("Real user doesn't have a managedLocalDataVersion");
		}
		Integer managedVersion = basicUserInfo.managedLocalDataVersion;
		if (managedVersion == null) {
			syncUser(basicUserInfo);
		} else {
			syncLists(basicUserInfo, managedVersion);
		}
		final int localDataVersion = this.localDataVersion;
		if (!basicUserInfo.isLocal()) {
			throw new IllegalStateException("Real user doesn't have a managedLocalDataVersion");
		}
		UserAccount.Editor editor = basicUserInfo.createEditor();
		editor.setManagedVersion(localDataVersion);
		// Saved with the notify flag false, so the new version is stored after syncing finishes.
		editor.save(BaseApplication.getInstance(), false);
	}

	// Called for a local user that has no managed local data version yet
	protected void syncUser(UserAccount basicUserInfo) {

	}

	/**
	 * Receives the version previously recorded on the account, so implementations can migrate from
	 * it up to the construction version.
	 */
	public abstract void syncLists(UserAccount basicUserInfo, int version);

}
