package app.account;

/**
 * AccountManager.logout calls onUserRemoved last, after the user's data has been deleted.
 */
public interface UserListener {

	void onUserAdded(UserAccount info);

	void onUserRemoved(UserAccount info);

	void onUserUpdated(UserAccount info);

}
