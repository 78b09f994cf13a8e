/*
 * Exposes four of a Movie's Long id observables as shared two-argument functions, so code that
 * combines a WorkContext with a Movie can pass a getter by reference. Each call checks both
 * arguments for null and returns the movie's observable unchanged.
 */
package unnamed;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Movie;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One function object per movie id getter, picked by variant. The WorkContext argument is only
 * passed to Intrinsics.checkNotNullParameter and not otherwise used.
 */
public final class MovieIdSelector extends Lambda<Observable<? extends Long>> implements Function2<WorkContext, Movie, Observable<? extends Long>> {
    /**
     * Chooses the branch in invoke. Values outside 0 to 3 make it throw a NullPointerException.
     */
    public final int variant;
    /**
     * Variant numbers do not follow declaration order: netflix is 0, trakt 1, tmdb 2 and Bechdel
     * 3, matching the branches in invoke.
     */
    public static final MovieIdSelector netflixIdSelector = new MovieIdSelector(0);
    public static final MovieIdSelector tmdbIdSelector = new MovieIdSelector(2);
    public static final MovieIdSelector bechdelIdSelector = new MovieIdSelector(3);
    public static final MovieIdSelector traktIdSelector = new MovieIdSelector(1);

    public MovieIdSelector(int i2) {
        super(2);
        this.variant = i2;
    }

    @Override
    public final Observable<? extends Long> invoke(WorkContext workContext, Movie movie) {
        int i2 = this.variant;
        if (i2 == 0) {
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            // A null movie throws here before the getter is called.
            Intrinsics.checkNotNullParameter(movie, "it");
            return movie.getNetflixId();
        } else if (i2 == 1) {
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            Intrinsics.checkNotNullParameter(movie, "it");
            return movie.getTraktId();
        } else if (i2 == 2) {
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            Intrinsics.checkNotNullParameter(movie, "it");
            return movie.getTmdbMovieId();
        } else if (i2 == 3) {
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            Intrinsics.checkNotNullParameter(movie, "it");
            return movie.getBechdelTestMovieListId();
        } else {
            throw null;
        }
    }
}
