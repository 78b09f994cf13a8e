package unnamed;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Movie;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads one string observable from a movie, chosen by index. The constants cover 0 to 6; any other
 * index makes invoke throw NullPointerException.
 */
public final class MovieFieldSelector extends Lambda<Observable<? extends String>>
        implements Function2<WorkContext, Movie, Observable<? extends String>> {
    /**
     * The index order here differs from MovieIdSelector2. There, the Rotten Tomatoes id is 0 and
     * the IMDb id is 2, so indexes cannot be swapped between the two classes.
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
    /**
     * Fixed at construction. The public constants are the only instances created in this class.
     */
    public final int index;

    public MovieFieldSelector(int index) {
        super(2);
        this.index = index;
    }

    @Override
    public final Observable<? extends String> invoke(WorkContext workContext, Movie movie) {
        switch (index) {
            // Each case returns the getter's observable directly, with no NULL_STATE fallback. The
            // work context takes no part in the result.
            case 0:
                WorkContext imdbIdSelector = (WorkContext) workContext;
                Movie imdbIdSelector2 = (Movie) movie;
                Intrinsics.checkNotNullParameter(imdbIdSelector, "$receiver");
                Intrinsics.checkNotNullParameter(imdbIdSelector2, "it");
                return imdbIdSelector2.getImdbId();
            case 1:
                WorkContext rottenTomatoesSelector = (WorkContext) workContext;
                Movie rottenTomatoesSelector2 = (Movie) movie;
                Intrinsics.checkNotNullParameter(rottenTomatoesSelector, "$receiver");
                Intrinsics.checkNotNullParameter(rottenTomatoesSelector2, "it");
                return rottenTomatoesSelector2.getRottenTomatoesId();
            case 2:
                WorkContext metacriticSelector = (WorkContext) workContext;
                Movie metacriticSelector2 = (Movie) movie;
                Intrinsics.checkNotNullParameter(metacriticSelector, "$receiver");
                Intrinsics.checkNotNullParameter(metacriticSelector2, "it");
                return metacriticSelector2.getMetacriticId();
            case 3:
                WorkContext twitterSelector = (WorkContext) workContext;
                Movie twitterSelector2 = (Movie) movie;
                Intrinsics.checkNotNullParameter(twitterSelector, "$receiver");
                Intrinsics.checkNotNullParameter(twitterSelector2, "it");
                return twitterSelector2.getTwitterId();
            case 4:
                WorkContext facebookSelector = (WorkContext) workContext;
                Movie facebookSelector2 = (Movie) movie;
                Intrinsics.checkNotNullParameter(facebookSelector, "$receiver");
                Intrinsics.checkNotNullParameter(facebookSelector2, "it");
                return facebookSelector2.getFacebookId();
            case 5:
                WorkContext instagramSelector = (WorkContext) workContext;
                Movie instagramSelector2 = (Movie) movie;
                Intrinsics.checkNotNullParameter(instagramSelector, "$receiver");
                Intrinsics.checkNotNullParameter(instagramSelector2, "it");
                return instagramSelector2.getInstagramId();
            case 6:
                WorkContext overviewSelector = (WorkContext) workContext;
                Movie overviewSelector2 = (Movie) movie;
                Intrinsics.checkNotNullParameter(overviewSelector, "$receiver");
                Intrinsics.checkNotNullParameter(overviewSelector2, "it");
                return overviewSelector2.getOverview();
            default:
                throw null;
        }
    }
}
