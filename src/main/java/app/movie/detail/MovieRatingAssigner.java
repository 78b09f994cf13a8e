/*
 * Two-argument callback that, given the detail view and a movie signal, copies a loaded movie into
 * the view's creditsView.entity field and returns Unit.
 */
package app.movie.detail;

import app.entity.Entity;
import app.data.async.Loaded;
import app.data.async.Signal;
import com.syvorix.android.femaentities.entities.Movie;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieRatingAssigner extends Lambda<kotlin.Unit> implements Function2<MovieDetailView, Signal<? extends Movie>, kotlin.Unit> {
    public static final MovieRatingAssigner INSTANCE = new MovieRatingAssigner();

    public MovieRatingAssigner() {
        super(2);
    }

    public final kotlin.Unit invoke(MovieDetailView movieDetailView, Signal<? extends Movie> signal) {
        Intrinsics.checkNotNullParameter(movieDetailView, "$receiver");
        Intrinsics.checkNotNullParameter(signal, "it");
        // Non-loaded signals leave the existing entity untouched; a Loaded signal with a null
        // value sets it to null.
        if (signal instanceof Loaded) {
            movieDetailView.creditsView.entity = (Entity) ((Loaded) signal).value;
        }
        return kotlin.Unit.INSTANCE;
    }
}
