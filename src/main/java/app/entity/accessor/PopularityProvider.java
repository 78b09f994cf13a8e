package app.entity.accessor;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.User;

/**
 * An interface for fetching the popularity of a media
 */
public abstract interface PopularityProvider {
	/**
	 * Emits the popularity of this media as a boxed Double.
	 */
	public abstract Observable<Double> getPopularity(User user);
}
