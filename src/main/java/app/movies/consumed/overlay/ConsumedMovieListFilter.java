/*
 * Chooses the extra consumption-creator items for a movie from its release-grouping signal. It
 * returns one fresh CinemaConsumptionRecorder when the signal has loaded and the grouping's
 * onlyTheatrical is true, and an empty list otherwise.
 */
package app.movies.consumed.overlay;

import com.syvorix.android.femaentities.entities.ConsumedMovie;

import app.movie.util.ReleaseGrouper;
import app.movie.watch.CinemaConsumptionRecorder;
import app.consumption.creator.ConsumptionCreatorItem;
import app.data.async.Loaded;
import app.data.async.Signal;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsumedMovieListFilter extends Lambda<List<? extends ConsumptionCreatorItem<? super ConsumedMovie>>> implements Function1<Signal<? extends ReleaseGrouper>, List<? extends ConsumptionCreatorItem<? super ConsumedMovie>>> {
	public final static ConsumedMovieListFilter INSTANCE = new ConsumedMovieListFilter();

	public ConsumedMovieListFilter() {
		super(1);
	}

	@Override
	public List invoke(final Signal<? extends ReleaseGrouper> it) {
		Intrinsics.checkNotNullParameter(it, "it");
		// A signal that is not Loaded, such as one still pending, always gives the empty list, so
		// the cinema option appears only once loading has finished with onlyTheatrical true. The
		// loaded value is cast to ReleaseGrouper, so a value of any other type throws
		// ClassCastException.
		return it instanceof Loaded && ((ReleaseGrouper) ((Loaded<?>) it).value).onlyTheatrical ? CollectionsKt.listOf(new CinemaConsumptionRecorder()) : EmptyList.INSTANCE;
	}
}
