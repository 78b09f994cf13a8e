package app.account;

/**
 * AccountManager.logout calls onUserRemoved last, after the user's data has been deleted.
 */
public interface UserListener {

	void onUserAdded(UserAccount info);

	void onUserRemoved(UserAccount info);

	void onUserUpdated(UserAccount info);

	/** Called by Login after the session of the logged-in account is created. */
	default void onLogin(UserAccount info) {
		UserEvents.onLogin(this, info);
	}

	/** Called by SignUp after the session of the new account is created. */
	default void onSignUp(UserAccount info) {
		UserEvents.onSignUp(this, info);
	}

	default void onUserInfoChanged(UserAccount info) {
		UserEvents.onUserInfoChanged(this, info);
	}

}
