/*
 * Function object that returns the observable of whether a movie passes the Bechdel test.
 * combineFields uses it for slot 13.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.Movie;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MoviePassesBechdelGetter extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, Movie, Observable<? extends Boolean>> {
    public static final MoviePassesBechdelGetter instance = new MoviePassesBechdelGetter();

    @Override
    public Observable<? extends Boolean> invoke(WorkContext workContext, Movie movie) {
        // The movie must be non-null. The WorkContext is not used.
        return movie.getPassesBechdelTest();
    }

    public MoviePassesBechdelGetter() {
        // Arity 2, matching Function2.
        super(2);
    }
}
