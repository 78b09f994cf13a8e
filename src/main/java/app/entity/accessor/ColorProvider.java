package app.entity.accessor;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.User;

/**
 * An interface for fetching the color of a media
 *
 */
public abstract interface ColorProvider {
	/**
	 * Emits the color of this media as a boxed Integer.
	 */
	public abstract Observable<Integer> getColor(User user);
}
