package app.entity.action;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;

import app.data.async.Observable;
import app.entity.display.MovieLabels;
import app.entity.display2.PropertyModel;
import app.movies.consumed.WatchStatusBuilder;
import data.result.transform.FlowKt;

/**
 * Movie display for the movie app: the movie labels, whose items open the movie screen.
 */
public final class MovieActionProvider extends MovieLabels {

	public static final class MovieActionHandler extends MovieLabels.MovieRating {

		@Override
		public Observable getActions(User user, Movie value) {
			return EntityScreenOpener.of(value, MovieStackItem.class, MovieStackItem.Companion.createArgs(value));
		}

		@Override
		public Observable loadActions(User user, Movie value) {
			// Mask 3 leaves the first two parameters at their defaults, as for collections. Without a
			// user there are no viewings and no lists.
			return user == null ? null : FlowKt.createTask$default(false, null, new WatchStatusBuilder(user, value), 3, null);
		}
	}

	@Override
	public PropertyModel<Movie> createEntityList(Class<? extends Movie> entityClass) {
		return new MovieActionHandler();
	}
}
