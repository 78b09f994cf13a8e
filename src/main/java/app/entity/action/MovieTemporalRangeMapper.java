/*
 * Adapts a movie property model into a function that returns an observable pair of Temporal
 * values, the movie's date range, for a user fixed at construction.
 */
package app.entity.action;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.entity.display2.PropertyModel;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MovieTemporalRangeMapper extends Lambda<Observable<? extends Pair<? extends Temporal, ? extends Temporal>>> implements Function2<PropertyModel<? super Movie>, Movie, Observable<? extends Pair<? extends Temporal, ? extends Temporal>>> {
	public final User user;


	public MovieTemporalRangeMapper(User user) {
		super(2);
		this.user = user;
	}

	@Override
	public Observable<? extends Pair<? extends Temporal, ? extends Temporal>> invoke(PropertyModel<? super Movie> $receiver, Movie movie) {
		// The receiver supplies both ends of the range as one Pair, and this mapper passes only
		// the stored user and the movie.
		return $receiver.getDateRange(user, movie);
	}
}
