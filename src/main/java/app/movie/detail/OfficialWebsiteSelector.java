/*
 * Stateless selector, reached through its shared INSTANCE, that maps a movie to the observable of
 * its official website.
 */
package app.movie.detail;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Website;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OfficialWebsiteSelector extends Lambda<Observable<? extends Website>> implements Function2<WorkContext, Movie, Observable<? extends Website>> {
    public static final OfficialWebsiteSelector INSTANCE = new OfficialWebsiteSelector();

    public OfficialWebsiteSelector() {
        super(2);
    }

    public final Observable<Website> invoke(WorkContext workContext, Movie movie) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(movie, "it");
        // Returns the movie's observable itself, so the website is delivered through whatever that
        // observable emits; the work context is only null-checked.
        return movie.getOfficialWebsite();
    }
}
