/*
 * A bound reference to WatchPreferences.getInfoForMarkingMovieAsWatched. The WatchPreferences
 * passed in is kept as the receiver, and each call with a user and a movie forwards to that method
 * and returns its observable of watch info unchanged.
 */
package app.movies.consumed.overlay;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;

import app.movie.watch.WatchPreferences;
import app.data.async.Observable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class MovieWatchedInfoMapper extends BoundMethodReference<Observable<? extends WatchPreferences.WatchInfo>> implements Function2<User, Movie, Observable<? extends WatchPreferences.WatchInfo>> {
	public MovieWatchedInfoMapper(final WatchPreferences receiver) {
		// The name and signature strings identify the target method of this reference, and the
		// arity of 2 matches the two parameters of invoke.
		super(2, receiver, WatchPreferences.class, "getInfoForMarkingMovieAsWatched",
				"getInfoForMarkingMovieAsWatched(Lcom/syvorix/android/femaentities/entities/User;Lcom/syvorix/android/femaentities/entities/Movie;)Lcom/syvorix/dataflow/async/Observable;", 0);
	}

	@Override
	public Observable<? extends WatchPreferences.WatchInfo> invoke(final User u, final Movie m) {
		// Null arguments fail here, reported under the names p1 and p2, before the preferences are
		// consulted.
		Intrinsics.checkNotNullParameter(u, "p1");
		Intrinsics.checkNotNullParameter(m, "p2");
		return ((WatchPreferences) receiver).getInfoForMarkingMovieAsWatched(u, m);
	}
}
