package app.entity.accessor;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.User;

/**
 * An interface for fetching the name of a media
 *
 */
public abstract interface NameProvider {
	/**
	 * Any CharSequence may be emitted as the name, not only a String.
	 */
	public abstract Observable<CharSequence> getName(User user);
}
