/*
 * Function that MovieAdapter passes to mapSafe on moviesFlow, turning each movie into a
 * MovieClickListener for the open-in-app row. It ignores the WorkContext except for the null check
 * and builds a new listener on every call.
 */
package app.ui.media.list;

import android.view.View;

import com.syvorix.android.femaentities.entities.Movie;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieClickListenerFactory extends Lambda<View.OnClickListener> implements Function2<WorkContext, Movie, View.OnClickListener> {
    /**
     * Stateless, so one shared instance serves every adapter.
     */
    public static final MovieClickListenerFactory INSTANCE = new MovieClickListenerFactory();

    public MovieClickListenerFactory() {
        super(2);
    }

    @Override
    public final View.OnClickListener invoke(WorkContext workContext, Movie movie) {
        // Both arguments are checked, and a null throws before any listener is built.
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(movie, "m");
        return new MovieClickListener(movie);
    }
}
