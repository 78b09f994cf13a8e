/*
 * Function object that returns a movie's status observable. combineFields uses it for slot 1 of
 * its loading check.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.MovieStatus;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MovieStatusGetter extends Lambda<Observable<? extends MovieStatus>> implements Function2<WorkContext, Movie, Observable<? extends MovieStatus>> {
    public static final MovieStatusGetter instance = new MovieStatusGetter();

    @Override
    public Observable<? extends MovieStatus> invoke(WorkContext workContext, Movie movie) {
        // There is no null check on the movie, and the WorkContext is ignored.
        return movie.getStatus();
    }

    public MovieStatusGetter() {
        // Arity 2, matching Function2.
        super(2);
    }
}
