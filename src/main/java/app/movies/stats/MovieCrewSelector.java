/*
 * Maps a movie to an observable of the set of its crew aggregations by calling Movie.getCrew. It
 * is stateless, so one shared INSTANCE serves all callers.
 */
package app.movies.stats;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

import java.util.Set;

import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieCrewSelector extends Lambda<Observable<? extends Set<? extends WorkedOn_Aggregation>>> implements Function1<Movie, Observable<? extends Set<? extends WorkedOn_Aggregation>>> {
	public final static MovieCrewSelector INSTANCE = new MovieCrewSelector();

	public MovieCrewSelector() {
		super(1);
	}

	@Override
	public Observable<? extends Set<? extends WorkedOn_Aggregation>> invoke(final Movie m) {
		Intrinsics.checkNotNullParameter(m, "m");
		// The Set type promises no order, unlike the sorted cast list from ActedInSelector.
		return m.getCrew();
	}
}
