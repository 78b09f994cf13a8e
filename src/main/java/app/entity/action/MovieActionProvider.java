package app.entity.action;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;

import app.data.async.Observable;
import app.entity.display.MovieLabels;
import app.entity.display2.PropertyModel;

/**
 * Movie display for the movie app: the movie labels, whose items open the movie screen.
 */
public final class MovieActionProvider extends MovieLabels {

	public static final class MovieActionHandler extends MovieLabels.MovieRating {

		@Override
		public Observable getActions(User user, Movie value) {
			return EntityScreenOpener.of(value, MovieStackItem.class, MovieStackItem.Companion.createArgs(value));
		}
	}

	@Override
	public PropertyModel<Movie> createEntityList(Class<? extends Movie> entityClass) {
		return new MovieActionHandler();
	}
}
