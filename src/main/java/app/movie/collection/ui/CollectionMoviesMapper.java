/*
 * Maps a Collection to an observable list of its movies chosen by
 * DistantFutureKt.getPresentOrNearFutureItems. It keeps no state, so the single shared INSTANCE
 * serves every caller.
 */
package app.movie.collection.ui;

import com.syvorix.android.femaentities.entities.Collection;
import com.syvorix.android.femaentities.entities.Movie;

import app.entities.userdata.DistantFutureKt;
import app.data.async.Observable;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionMoviesMapper extends Lambda<Observable<? extends List<? extends Movie>>> implements Function1<Collection, Observable<? extends List<? extends Movie>>> {
	public final static CollectionMoviesMapper INSTANCE = new CollectionMoviesMapper();

	public CollectionMoviesMapper() {
		super(1);
	}

	@Override
	public Observable<? extends List<? extends Movie>> invoke(final Collection it) {
		// A null collection fails here, with an exception naming the parameter "it", before the
		// lookup runs.
		Intrinsics.checkNotNullParameter(it, "it");
		// The helper's observable is returned as it is, with nothing filtered or copied.
		return DistantFutureKt.getPresentOrNearFutureItems(it);
	}
}
