/*
 * Stateless selector that derives an observable of ImportantReleaseInfo from a movie through
 * MovieReleasesKt.importantReleases; ReleaseInfosSelector then consumes values of that type.
 */
package app.movie.detail;

import app.entities.userdata.ImportantReleaseInfo;
import app.entities.userdata.MovieReleasesKt;
import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Movie;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieDataSelector extends Lambda<Observable<? extends ImportantReleaseInfo>> implements Function2<WorkContext, Movie, Observable<? extends ImportantReleaseInfo>> {
    public static final MovieDataSelector INSTANCE = new MovieDataSelector();

    public MovieDataSelector() {
        super(2);
    }

    public final Observable<ImportantReleaseInfo> invoke(WorkContext workContext, Movie movie) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(movie, "it");
        // The work context is unused; all derivation happens in importantReleases, so this class
        // holds no state and one INSTANCE serves every caller.
        return MovieReleasesKt.importantReleases(movie);
    }
}
