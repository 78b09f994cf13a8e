/*
 * A two-argument callback that opens the consumed-movies overlay for the stored movie from a
 * context and a view. It collects the view ids found under the view and turns the movie into a
 * bundle through the overlay companion. It then asks the application-wide DesignApplication
 * instance to start the companion's overlay class with them.
 */
package app.movies.consumed;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.screen.consumptions.ConsumedMoviesOverlay;

import app.ui.theme.DesignApplication;
import app.ui.util.ViewIdUtils;
import app.base2.BaseApplication.NotInitializedException;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MovieOverlayAction extends Lambda<Unit> implements Function2<Context, View, Unit> {
    public final Movie movie;

    @Override
    public Unit invoke(Context context, View view) {
        ConsumedMoviesOverlay.Companion companion = ConsumedMoviesOverlay.companion;
        Movie movie = this.movie;
        // These ids are handed to startItemOn together with the overlay class and the bundle.
        Set<Integer> viewIds = ViewIdUtils.collectViewIds(view);
        DesignApplication navigator = DesignApplication.instance;
        // If no navigator instance has been set, this throws NotInitializedException instead of
        // quietly showing nothing.
        if (navigator == null) {
            throw new NotInitializedException(DesignApplication.class);
        }
        // mask 8 leaves the int argument at its default value
        DesignApplication.startItemOn$default(navigator, context, companion.getOverlayClass(), companion.toBundle(movie), 0, viewIds, 8);
        return Unit.INSTANCE;
    }

    public MovieOverlayAction(Movie movie, User user) {
        // super(2) records the arity of the function, matching Function2.
        super(2);
        this.movie = movie;
    }
}
