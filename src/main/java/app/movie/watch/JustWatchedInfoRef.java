/*
 * Wraps WatchPreferences.getInfoForMarkingMovieAsWatched as a two-argument Kotlin function
 * reference bound to the given preferences object; JustWatchedCreator hands it to ConsumptionFlow.
 * The untyped invoke casts its arguments to User and Movie, so wrong types throw
 * ClassCastException. The typed invoke rejects null arguments before delegating.
 */
package app.movie.watch;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class JustWatchedInfoRef extends FunctionReferenceImpl implements Function2 {
    public JustWatchedInfoRef(WatchPreferences watchPreferences) {
        // The arguments are the arity, the bound receiver, the owning class, and the method's name
        // and JVM signature.
        super(2, watchPreferences, WatchPreferences.class, "getInfoForMarkingMovieAsWatched", "getInfoForMarkingMovieAsWatched(Lcom/syvorix/android/femaentities/entities/User;Lcom/syvorix/android/femaentities/entities/Movie;)Lcom/syvorix/dataflow/async/Attribute;", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return invoke((User) p1, (Movie) p2);
    }

    public Observable<? extends WatchPreferences.WatchInfo> invoke(User user, Movie movie) {
        Intrinsics.checkNotNullParameter(user, "p1");
        Intrinsics.checkNotNullParameter(movie, "p2");
        return ((WatchPreferences) this.receiver).getInfoForMarkingMovieAsWatched(user, movie);
    }
}
