package app.entity.accessor;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.User;

/**
 * An interface for fetching whether a media has been consumed
 *
 */
public abstract interface ConsumedProvider {
	/**
	 * Emits whether the given user has consumed this media.
	 */
	public abstract Observable<Boolean> isConsumed(User user);
}
