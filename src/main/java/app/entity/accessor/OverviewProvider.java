package app.entity.accessor;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.User;

/**
 * An interface for fetching the overview of a media
 *
 */
public abstract interface OverviewProvider {
	/**
	 * Any CharSequence may be emitted as the overview, not only a String.
	 */
	public abstract Observable<CharSequence> getOverview(User user);
}
