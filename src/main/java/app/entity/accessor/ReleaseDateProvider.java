package app.entity.accessor;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.User;

/**
 * An interface for fetching the release date of a media item
 *
 */
public abstract interface ReleaseDateProvider {
	/**
	 * Emits the release date to show; sorting uses getReleaseDateForOrdering, which has another
	 * type.
	 */
	public abstract Observable<Temporal> getReleaseDate(User user);

	/**
	 * @return the release date to be used when sorting items by date
	 */
	public abstract Observable<org.threeten.bp.Instant> getReleaseDateForOrdering(User user);
}
