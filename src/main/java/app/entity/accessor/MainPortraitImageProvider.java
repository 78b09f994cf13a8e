package app.entity.accessor;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.User;

/**
 * An interface for fetching the main portrait image of a media
 *
 */
public abstract interface MainPortraitImageProvider {
	/**
	 * Emits the main portrait image of this media for the user.
	 */
	public abstract Observable<Image> getMainPortraitImage(User user);
}
