package app.account;

// Default implementations of the UserListener callbacks: they do nothing
public final class UserEvents {

	/**
	 * The listener is never called here, whatever is passed.
	 */
	public static void notifyAdded(UserListener listener, UserAccount info) {
	}

	public static void notifyRemoved(UserListener listener, UserAccount info) {
	}

	public static void notifyChanged(UserListener listener, UserAccount info) {
	}

}
