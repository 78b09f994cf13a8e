package app.entity.accessor;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.User;

/**
 * An interface for fetching the tagline of a media item.
 *
 */
public abstract interface TaglineProvider {
	/**
	 * Any CharSequence may be emitted as the tagline, not only a String.
	 */
	public abstract Observable<CharSequence> getTagline(User user);
}
