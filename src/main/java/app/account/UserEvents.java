/*
 * UserListener's default onLogin, onSignUp and onUserInfoChanged forward here with the listener
 * itself. Since every body is empty, not overriding them has no effect.
 */
package app.account;

// Default implementations of the UserListener callbacks: they do nothing
public final class UserEvents {

	public static void onUserAdded(UserListener listener, UserAccount info) {
	}

	public static void onUserRemoved(UserListener listener, UserAccount info) {
	}

	public static void onUserUpdated(UserListener listener, UserAccount info) {
	}

	public static void onLogin(UserListener listener, UserAccount info) {
	}

	public static void onSignUp(UserListener listener, UserAccount info) {
	}

	public static void onUserInfoChanged(UserListener listener, UserAccount info) {
	}

}
