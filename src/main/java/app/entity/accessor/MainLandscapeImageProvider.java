package app.entity.accessor;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.User;

/**
 * An interface for fetching the main landscape image of a media
 *
 */
public abstract interface MainLandscapeImageProvider {
	/**
	 * Emits the main landscape image of this media for the user.
	 */
	public abstract Observable<Image> getMainLandscapeImage(User user);
}
