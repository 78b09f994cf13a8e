/*
 * Stateless function that wraps a chosen MovieStatus in a MovieStatusFilter; its INSTANCE is the
 * item mapper of the movie status picker in MovieShowFilters.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.MovieStatus;

import app.filter.Filter2;
import app.filter.MovieStatusFilter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieStatusItemMapper extends Lambda<Filter2> implements Function1<MovieStatus, Filter2> {
	public static final MovieStatusItemMapper INSTANCE = new MovieStatusItemMapper();

	public MovieStatusItemMapper() {
		super(1);
	}

	public final Filter2 invoke(MovieStatus enabledStatus) {
		// A null status is rejected before any filter is built.
		Intrinsics.checkNotNullParameter(enabledStatus, "enabledStatus");
		return new MovieStatusFilter(enabledStatus);
	}
}
