package app.entity.accessor;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.TimeInterval;
import com.syvorix.android.femaentities.entities.User;

/**
 * An interface for fetching the runtime of a media item
 *
 */
public abstract interface RuntimeProvider {
	/**
	 * Emits the runtime of this media as a TimeInterval for the user.
	 */
	public abstract Observable<TimeInterval> getRuntime(User user);
}
