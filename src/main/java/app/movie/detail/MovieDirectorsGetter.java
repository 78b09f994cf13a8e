/*
 * Function object that returns a movie's directors observable. combineFields flatMaps it to fill
 * slot 2 of its loading check.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Person;

import java.util.List;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MovieDirectorsGetter extends Lambda<Observable<? extends List<? extends Person>>>
        implements Function2<WorkContext, Movie, Observable<? extends List<? extends Person>>> {
    public static final MovieDirectorsGetter instance = new MovieDirectorsGetter();

    @Override
    public Observable<? extends List<? extends Person>> invoke(WorkContext workContext, Movie movie) {
        // There is no null check, so the movie must be non-null. The WorkContext argument is
        // ignored.
        return movie.getDirectors();
    }

    public MovieDirectorsGetter() {
        // Arity 2, matching the two parameters of Function2.
        super(2);
    }
}
