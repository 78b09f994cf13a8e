package app.account;

import androidx.annotation.NonNull;

/**
 * A listener which is
 * called whenever a user has been selected as the active one
 */
public interface UserSelectionListener {
	/**
	 * Called after a user has been selected
	 *
	 * @param user The selected user
	 */
	void onUserSelected(@NonNull UserAccount user);
}
