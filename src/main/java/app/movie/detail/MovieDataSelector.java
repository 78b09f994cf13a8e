package app.movie.detail;

import app.entities.userdata.ImportantReleaseInfo;
import app.entities.userdata.MovieReleasesKt;
import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Movie;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Maps a movie to its important release info. WorkContext is not used beyond the check on it.
 */
public final class MovieDataSelector extends k implements p<WorkContext, Movie, Observable<? extends ImportantReleaseInfo>> {
    public static final MovieDataSelector INSTANCE = new MovieDataSelector();

    public MovieDataSelector() {
        super(2);
    }

    public final Observable<ImportantReleaseInfo> invoke(WorkContext workContext, Movie movie) {
        j.e(workContext, "$receiver");
        j.e(movie, "it");
        return MovieReleasesKt.importantReleases(movie);
    }
}
