/*
 * Maps a Collection to an observable list of movies chosen by
 * DistantFutureKt.getDistantFutureItems. It is the counterpart of the present-or-near-future
 * mapper in this package, and it is stateless, so the single INSTANCE is shared.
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

public final class CollectionWatchedMoviesMapper  extends Lambda<Observable<? extends List<? extends Movie>>> implements Function1<Collection, Observable<? extends List<? extends Movie>>> {
	public final static CollectionWatchedMoviesMapper INSTANCE = new CollectionWatchedMoviesMapper();

	public CollectionWatchedMoviesMapper() {
		super(1);
	}

	@Override
	public Observable<? extends List<? extends Movie>> invoke(final Collection it) {
		Intrinsics.checkNotNullParameter(it, "it");
		// The observable comes straight from the helper, with nothing filtered, sorted or copied
		// on the way.
		return DistantFutureKt.getDistantFutureItems(it);
	}
}
