package app.entity.accessor;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.User;

/**
 * An interface for fetching the logo of a media
 *
 */
public abstract interface LogoProvider {
	/**
	 * Emits the logo image of this media for the given user.
	 */
	public abstract Observable<Image> getLogo(User user);
}
