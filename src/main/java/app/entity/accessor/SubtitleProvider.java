package app.entity.accessor;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.User;

/**
 * An interface for fetching the subtitle of a media item.
 *
 */
public abstract interface SubtitleProvider {
	/**
	 * Any CharSequence may be emitted as the subtitle, not only a String.
	 */
	public abstract Observable<CharSequence> getSubtitle(User user);
}
