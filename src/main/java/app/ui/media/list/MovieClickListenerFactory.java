package app.ui.media.list;

import android.view.View;

import com.syvorix.android.femaentities.entities.Movie;

import app.data.async.WorkContext;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Wraps each movie from moviesFlow in a MovieClickListener for the open-on-app row. The
 * WorkContext argument is not used.
 */
public final class MovieClickListenerFactory extends Lambda implements Function2<WorkContext, Movie, View.OnClickListener> {
    public static final MovieClickListenerFactory INSTANCE = new MovieClickListenerFactory();

    public MovieClickListenerFactory() {
        super(2);
    }

    @Override
    public final View.OnClickListener invoke(WorkContext workContext, Movie movie) {
        Intrinsics.e(workContext, "$receiver");
        Intrinsics.e(movie, "m");
        return new MovieClickListener(movie);
    }
}
