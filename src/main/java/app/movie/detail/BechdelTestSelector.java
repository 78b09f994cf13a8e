/*
 * Stateless two-argument function, shared through INSTANCE, that picks a movie's Bechdel-test
 * observable; the work context is checked for null but otherwise unused.
 */
package app.movie.detail;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Movie;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BechdelTestSelector extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, Movie, Observable<? extends Boolean>> {
    public static final BechdelTestSelector INSTANCE = new BechdelTestSelector();

    public BechdelTestSelector() {
        super(2);
    }

    public final Observable<Boolean> invoke(WorkContext workContext, Movie movie) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(movie, "it");
        // Returns the movie's observable unchanged rather than a snapshot of its value.
        return movie.getPassesBechdelTest();
    }
}
