package app.entity.accessor;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.User;

/**
 * An interface for fetching the year of a media item.
 *
 */
public abstract interface YearProvider {
	/**
	 * The year is a Temporal, the same type as the release date.
	 */
	public abstract Observable<Temporal> getYear(User user);
}
