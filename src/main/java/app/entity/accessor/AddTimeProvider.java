package app.entity.accessor;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.User;

/**
 * An interface for fetching the time at which an item has been added
 *
 */
public abstract interface AddTimeProvider {
	/**
	 * Returns an observable of the time this item was added, per user.
	 */
	public abstract Observable<org.threeten.bp.Instant> getAddTime(User user);
}
