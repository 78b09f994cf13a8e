/*
 * Function object that returns a movie's official website observable. combineFields then maps it
 * through WebsiteUrlGetter for slot 3.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Website;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MovieOfficialWebsiteGetter extends Lambda<Observable<? extends Website>> implements Function2<WorkContext, Movie, Observable<? extends Website>> {
    public static final MovieOfficialWebsiteGetter instance = new MovieOfficialWebsiteGetter();

    @Override
    public Observable<? extends Website> invoke(WorkContext workContext, Movie movie) {
        // There is no null check on the movie. A null website is handled later, by
        // WebsiteUrlGetter.
        return movie.getOfficialWebsite();
    }

    public MovieOfficialWebsiteGetter() {
        // Arity 2, matching Function2.
        super(2);
    }
}
