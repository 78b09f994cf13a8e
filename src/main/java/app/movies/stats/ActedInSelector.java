/*
 * Maps a movie to an observable of its cast aggregations in sorted order, as produced by
 * SortedCastKt.getSortedCast. It keeps no state, so the single INSTANCE is shared.
 */
package app.movies.stats;

import com.syvorix.android.femaentities.entities.ActedIn_Aggregation;
import com.syvorix.android.femaentities.entities.Movie;

import java.util.List;

import app.entities.userdata.SortedCastKt;
import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActedInSelector extends Lambda<Observable<? extends List<? extends ActedIn_Aggregation>>> implements Function1<Movie, Observable<? extends List<? extends ActedIn_Aggregation>>> {

	public final static ActedInSelector INSTANCE = new ActedInSelector();

	public ActedInSelector() {
		super(1);
	}

	@Override
	public Observable<? extends List<? extends ActedIn_Aggregation>> invoke(final Movie m) {
		Intrinsics.checkNotNullParameter(m, "m");
		// All ordering comes from getSortedCast; this mapper returns the observable unchanged.
		return SortedCastKt.getSortedCast(m);
	}
}
