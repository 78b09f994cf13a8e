package app.movie.detail;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Website;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Passes the movie's official-website observable through unchanged. WorkContext is not used beyond
 * the check on it.
 */
public final class OfficialWebsiteSelector extends k implements p<WorkContext, Movie, Observable<? extends Website>> {
    public static final OfficialWebsiteSelector INSTANCE = new OfficialWebsiteSelector();

    public OfficialWebsiteSelector() {
        super(2);
    }

    public final Observable<Website> invoke(WorkContext workContext, Movie movie) {
        j.e(workContext, "$receiver");
        j.e(movie, "it");
        return movie.getOfficialWebsite();
    }
}
