/*
 * Function object that returns a movie's media color type observable. combineFields uses it to
 * fill slot 12 of its loading check.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.MediaColorType;
import com.syvorix.android.femaentities.entities.Movie;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MovieMediaColorGetter extends Lambda<Observable<? extends MediaColorType>> implements Function2<WorkContext, Movie, Observable<? extends MediaColorType>> {
    public static final MovieMediaColorGetter instance = new MovieMediaColorGetter();

    @Override
    public Observable<? extends MediaColorType> invoke(WorkContext workContext, Movie movie) {
        // There is no null check on the movie, and the WorkContext is ignored.
        return movie.getMediaColorType();
    }

    public MovieMediaColorGetter() {
        // Arity 2, matching Function2.
        super(2);
    }
}
