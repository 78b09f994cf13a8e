/*
 * Exposes the same bound call as a two-argument function: given a user and a movie, it returns the
 * observable WatchInfo that the bound WatchPreferences produces for marking that movie as watched.
 * The preferences object is fixed by the constructor as the receiver, and invoke casts it back to
 * WatchPreferences before delegating.
 */
package app.movies.consumed.overlay;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.movie.watch.WatchPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class WatchedInfoProxyAlt extends BoundMethodReference<Observable<? extends WatchPreferences.WatchInfo>> implements Function2<User, Movie, Observable<? extends WatchPreferences.WatchInfo>> {
    public WatchedInfoProxyAlt(WatchPreferences watchPreferences) {
        // The preferences object becomes the receiver field that invoke casts and calls.
        super(2, watchPreferences, WatchPreferences.class, "getInfoForMarkingMovieAsWatched",
                "getInfoForMarkingMovieAsWatched(Lcom/syvorix/android/femaentities/entities/User;Lcom/syvorix/android/femaentities/entities/Movie;)Lcom/syvorix/dataflow/async/Attribute;",
                0);
    }

    @Override
    public Observable<? extends WatchPreferences.WatchInfo> invoke(User user, Movie movie) {
        // Both arguments are checked in order, so a null user fails before the movie is looked at.
        Intrinsics.checkNotNullParameter(user, "p1");
        Intrinsics.checkNotNullParameter(movie, "p2");
        return ((WatchPreferences) this.receiver).getInfoForMarkingMovieAsWatched(user, movie);
    }
}
