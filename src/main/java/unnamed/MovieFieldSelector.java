/*
 * Picks one observable string field from a Movie for callers that take a function of a WorkContext
 * and a Movie. Each of the seven shared instances fixes an index at creation, and invoke uses that
 * index to choose the getter, one of six external id getters or the overview.
 */
package unnamed;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Movie;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieFieldSelector extends Lambda<Observable<? extends String>>
        implements Function2<WorkContext, Movie, Observable<? extends String>> {
    /**
     * Index values must match the case labels in invoke; for example imdbSelector is built with 0
     * and so reads getImdbId.
     */
    public static final MovieFieldSelector imdbSelector = new MovieFieldSelector(0);
    public static final MovieFieldSelector rottenTomatoesSelector = new MovieFieldSelector(1);
    public static final MovieFieldSelector metacriticSelector = new MovieFieldSelector(2);
    public static final MovieFieldSelector twitterSelector = new MovieFieldSelector(3);
    public static final MovieFieldSelector facebookSelector = new MovieFieldSelector(4);
    public static final MovieFieldSelector instagramSelector = new MovieFieldSelector(5);
    /**
     * overviewSelector is the only selector here that reads text rather than an id getter.
     */
    public static final MovieFieldSelector overviewSelector = new MovieFieldSelector(6);
    public final int index;

    public MovieFieldSelector(int index) {
        // Arity 2: the WorkContext receiver and the movie.
        super(2);
        this.index = index;
    }

    @Override
    public final Observable<? extends String> invoke(WorkContext workContext, Movie movie) {
        switch (index) {
            // Cases 0 to 5 differ only in which id getter they call on the movie.
            case 0:
                // Each case first requires a non-null WorkContext and Movie, so a null throws
                // before any getter runs; the WorkContext is otherwise unused.
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(movie, "it");
                return movie.getImdbId();
            case 1:
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(movie, "it");
                return movie.getRottenTomatoesId();
            case 2:
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(movie, "it");
                return movie.getMetacriticId();
            case 3:
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(movie, "it");
                return movie.getTwitterId();
            case 4:
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(movie, "it");
                return movie.getFacebookId();
            case 5:
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(movie, "it");
                return movie.getInstagramId();
            case 6:
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(movie, "it");
                return movie.getOverview();
            default:
                // An index outside 0 to 6, possible only through the public constructor, throws
                // NullPointerException.
                throw null;
        }
    }
}
