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
    public final int variant;
    /**
     * Variant numbers follow the branches in invoke, not the declaration order: Netflix 0, Trakt
     * 1, TMDB 2, Bechdel 3.
     */
    public static final MovieIdSelector netflixIdSelector = new MovieIdSelector(0);
    public static final MovieIdSelector tmdbIdSelector = new MovieIdSelector(2);
    public static final MovieIdSelector bechdelIdSelector = new MovieIdSelector(3);
    public static final MovieIdSelector traktIdSelector = new MovieIdSelector(1);

    public MovieIdSelector(int i2) {
        // Arity two, matching Function2.
        super(2);
        this.variant = i2;
    }

    @Override
    public final Observable<? extends Long> invoke(WorkContext obj, Movie obj2) {
        int i2 = this.variant;
        if (i2 == 0) {
            WorkContext workContext = (WorkContext) obj;
            Movie movie = (Movie) obj2;
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            Intrinsics.checkNotNullParameter(movie, "it");
            return movie.getNetflixId();
        } else if (i2 == 1) {
            WorkContext workContext2 = (WorkContext) obj;
            Movie movie2 = (Movie) obj2;
            Intrinsics.checkNotNullParameter(workContext2, "$receiver");
            Intrinsics.checkNotNullParameter(movie2, "it");
            return movie2.getTraktId();
        } else if (i2 == 2) {
            WorkContext workContext3 = (WorkContext) obj;
            Movie movie3 = (Movie) obj2;
            Intrinsics.checkNotNullParameter(workContext3, "$receiver");
            Intrinsics.checkNotNullParameter(movie3, "it");
            return movie3.getTmdbMovieId();
        } else if (i2 == 3) {
            WorkContext workContext4 = (WorkContext) obj;
            Movie movie4 = (Movie) obj2;
            Intrinsics.checkNotNullParameter(workContext4, "$receiver");
            Intrinsics.checkNotNullParameter(movie4, "it");
            return movie4.getBechdelTestMovieListId();
        } else {
            // Any other variant throws a NullPointerException, since throw null does.
            throw null;
        }
    }
}
