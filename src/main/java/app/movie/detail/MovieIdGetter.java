/*
 * Function object returning one of a movie's long id observables, chosen by branch. combineFields
 * uses the trakt and tmdb instances for slots 9 and 5.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.Movie;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MovieIdGetter extends Lambda<Observable<? extends Long>> implements Function2<WorkContext, Movie, Observable<? extends Long>> {
    public static final MovieIdGetter trakt;
    public static final MovieIdGetter tmdb;
    /**
     * Branch 0 reads the Trakt id and branch 1 the TMDb movie id. Any other value makes invoke
     * throw a NullPointerException.
     */
    public final int branch;

    @Override
    public final Observable<? extends Long> invoke(WorkContext workContext, Movie movie) {
        switch (this.branch) {
            case 0:
                // The movie is dereferenced without a check, so it must be non-null.
                return movie.getTraktId();
            case 1:
                return movie.getTmdbMovieId();
            default:
                throw null;
        }
    }

    public MovieIdGetter(int branch) {
        super(2);
        this.branch = branch;
    }

    static {
        // These two shared instances are the only ones created here.
        trakt = new MovieIdGetter(0);
        tmdb = new MovieIdGetter(1);
    }
}
