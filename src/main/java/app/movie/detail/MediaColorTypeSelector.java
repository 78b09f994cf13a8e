package app.movie.detail;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.MediaColorType;
import com.syvorix.android.femaentities.entities.Movie;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Passes the movie's colour-type observable through unchanged. WorkContext is not used beyond the
 * check on it.
 */
public final class MediaColorTypeSelector extends k implements p<WorkContext, Movie, Observable<? extends MediaColorType>> {
    public static final MediaColorTypeSelector INSTANCE = new MediaColorTypeSelector();

    public MediaColorTypeSelector() {
        super(2);
    }

    public final Observable<MediaColorType> invoke(WorkContext workContext, Movie movie) {
        j.e(workContext, "$receiver");
        j.e(movie, "it");
        return movie.getMediaColorType();
    }
}
