/*
 * Decides whether the movie detail view's release info gets a click listener, from two signals:
 * the movie and its important-release info. It returns a MovieClickListener bound to itself and
 * the movie only when both signals are Loaded and the release list holds at least four entries,
 * and null otherwise.
 */
package app.movie.detail;

import android.view.View;

import com.syvorix.android.femaentities.entities.Movie;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.entities.userdata.ImportantReleaseInfo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieClickListenerFactory extends Lambda implements Function2 {
    public final MovieDetailView detailView;

    public MovieClickListenerFactory(MovieDetailView movieDetailView) {
        super(2);
        this.detailView = movieDetailView;
    }

    @Override
    public View.OnClickListener invoke(Object obj, Object obj2) {
        Signal movie = (Signal) obj;
        Signal releaseInfo = (Signal) obj2;
        Intrinsics.checkNotNullParameter(movie, "m");
        Intrinsics.checkNotNullParameter(releaseInfo, "iri");
        // only clickable when there are at least four important releases to list
        if ((movie instanceof Loaded) && (releaseInfo instanceof Loaded) && ((ImportantReleaseInfo) ((Loaded) releaseInfo).value).all.size() >= 4) {
            // Passing this lets the listener reach detailView for its context at click time.
            return new MovieClickListener(this, movie);
        }
        // Null means no listener: both signals loaded with 3 releases gives null, as does a movie
        // signal that is not yet loaded.
        return null;
    }
}
