/*
 * Function object returning one of a movie's string-valued fields, selected by branch. The seven
 * static instances fix the mapping, and combineFields flatMaps each of them into its own slot.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.Movie;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MovieStringGetter extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Movie, Observable<? extends String>> {
    public static final MovieStringGetter instagram;
    public static final MovieStringGetter rottenTomatoes;
    public static final MovieStringGetter metacritic;
    public static final MovieStringGetter overview;
    public static final MovieStringGetter imdb;
    public static final MovieStringGetter facebook;
    public static final MovieStringGetter twitter;
    /**
     * The mapping is: 0 Instagram, 1 Rotten Tomatoes, 2 Metacritic, 3 overview, 4 IMDb, 5
     * Facebook, 6 Twitter. It follows the order of the static fields, so a new field needs a new
     * case and a matching constructor call.
     */
    public final int branch;

    @Override
    public final Observable<? extends String> invoke(WorkContext workContext, Movie movie) {
        switch (this.branch) {
            case 0:
                return movie.getInstagramId();
            case 1:
                return movie.getRottenTomatoesId();
            case 2:
                return movie.getMetacriticId();
            case 3:
                return movie.getOverview();
            case 4:
                return movie.getImdbId();
            case 5:
                return movie.getFacebookId();
            case 6:
                return movie.getTwitterId();
            default:
                // A branch outside 0 to 6 throws a NullPointerException.
                throw null;
        }
    }

    public MovieStringGetter(int branch) {
        super(2);
        this.branch = branch;
    }

    static {
        // Each instance's branch number must match its case in invoke. For example, overview is 3
        // because case 3 calls getOverview().
        instagram = new MovieStringGetter(0);
        rottenTomatoes = new MovieStringGetter(1);
        metacritic = new MovieStringGetter(2);
        overview = new MovieStringGetter(3);
        imdb = new MovieStringGetter(4);
        facebook = new MovieStringGetter(5);
        twitter = new MovieStringGetter(6);
    }
}
