package app.movie.detail;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Movie;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Passes the movie's Bechdel observable through unchanged. WorkContext is not otherwise used.
 */
public final class BechdelTestSelector extends k implements p<WorkContext, Movie, Observable<? extends Boolean>> {
    public static final BechdelTestSelector INSTANCE = new BechdelTestSelector();

    public BechdelTestSelector() {
        super(2);
    }

    public final Observable<Boolean> invoke(WorkContext workContext, Movie movie) {
        j.e(workContext, "$receiver");
        j.e(movie, "it");
        return movie.getPassesBechdelTest();
    }
}
