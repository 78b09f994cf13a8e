package app.movie.detail;

import app.entity.Entity;
import app.data.async.Loaded;
import app.data.async.Signal;
import com.syvorix.android.femaentities.entities.Movie;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Sets the credits container's entity only once the movie is Loaded. A pending signal leaves the
 * previous entity in place.
 */
public final class MovieRatingAssigner extends k implements p<MovieDetailView, Signal<? extends Movie>, p3.m> {
    public static final MovieRatingAssigner INSTANCE = new MovieRatingAssigner();

    public MovieRatingAssigner() {
        super(2);
    }

    public final p3.m invoke(MovieDetailView movieDetailView, Signal<? extends Movie> signal) {
        j.e(movieDetailView, "$receiver");
        j.e(signal, "it");
        if (signal instanceof Loaded) {
            // A Loaded signal with a null value clears the entity.
            movieDetailView.creditsContainer.entity = (Entity) ((Loaded) signal).value;
        }
        return p3.m.a;
    }
}
