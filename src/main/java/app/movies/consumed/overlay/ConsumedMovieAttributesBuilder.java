/*
 * Assembles the ordered list of consumption-flow steps offered for a consumed movie. Six flow
 * objects are fixed at construction, and each call slots a caller-supplied list of theater
 * creators between the fifth and the last of them. The fields are final, so every call returns a
 * fresh list with the same fixed entries in the same places, and only the theater part varies
 * between calls.
 */
package app.movies.consumed.overlay;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.Movie;

import app.movie.watch.JustWatchedCreator;
import app.movie.watch.WhenReleasedCreator;
import app.consumption.creator.DateConsumptionFlow;
import app.consumption.creator.FastConsumptionCreator;
import app.consumption.creator.FlowBase;
import app.consumption.creator.HourConsumptionCreator;
import app.consumption.creator.UnspecifiedDateOption;
import app.consumption.creator.YesterdayDateOption;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsumedMovieAttributesBuilder extends Lambda<ArrayList<FlowBase<ConsumedMovie, Movie>>> implements Function1<List<? extends WhenReleasedCreator>, ArrayList<FlowBase<ConsumedMovie, Movie>>> {


	/**
	 * The type of each field, not its name, shows which flow it holds; the order of the add calls
	 * in invoke decides its slot in the list.
	 */
	public final UnspecifiedDateOption titleAttribute;
	public final JustWatchedCreator theaterAttribute;
	public final FastConsumptionCreator crewAttribute;
	public final HourConsumptionCreator dateAttribute;
	public final YesterdayDateOption statusAttribute;
	public final DateConsumptionFlow footerAttribute;

	public ConsumedMovieAttributesBuilder(final UnspecifiedDateOption titleAttribute, final JustWatchedCreator theaterAttribute,
			final FastConsumptionCreator crewAttribute, final HourConsumptionCreator dateAttribute,
			final YesterdayDateOption statusAttribute, final DateConsumptionFlow footerAttribute) {
		super(1);
		this.titleAttribute = titleAttribute;
		this.theaterAttribute = theaterAttribute;
		this.crewAttribute = crewAttribute;
		this.dateAttribute = dateAttribute;
		this.statusAttribute = statusAttribute;
		this.footerAttribute = footerAttribute;
	}

	@Override
	public ArrayList<FlowBase<ConsumedMovie, Movie>> invoke(final List<? extends WhenReleasedCreator> theaters) {
		Intrinsics.checkNotNullParameter(theaters, "theaters");
		// A new list is built per call, so a caller may change the result without affecting later
		// calls.
		final ArrayList<FlowBase<ConsumedMovie, Movie>> list = new ArrayList<>();

		list.add(titleAttribute);
		list.add(theaterAttribute);
		list.add(crewAttribute);
		list.add(dateAttribute);
		list.add(statusAttribute);
		// Theater creators keep the caller's order. With two theaters the list has eight entries:
		// five fixed steps, the two theaters, then the footer. An empty list gives six entries,
		// and the footer always comes last.
		list.addAll(theaters);
		list.add(footerAttribute);

		return list;
	}
}
