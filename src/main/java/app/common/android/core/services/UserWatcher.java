package app.common.android.core.services;

/**
 * The key under which the main screen listens, in the global observer registry, to the uid of the
 * active user (app.core.MainScreenBase): one listener under this key for the whole application.
 */
public final class UserWatcher {

	public static final Object KEY = new Object();

	private UserWatcher() {
	}
}
