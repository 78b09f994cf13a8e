package app.filter.ui;

import com.syvorix.android.femaentities.entities.MovieStatus;

import app.filter.Filter2;
import app.filter.MovieStatusFilter;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Builds one MovieStatusFilter per selected movie status; the single shared INSTANCE keeps no
 * state between calls.
 */
public final class MovieStatusItemMapper extends Lambda implements Function1<MovieStatus, Filter2> {
	public static final MovieStatusItemMapper INSTANCE = new MovieStatusItemMapper();

	public MovieStatusItemMapper() {
		super(1);
	}

	public final Filter2 invoke(MovieStatus enabledStatus) {
		Intrinsics.e(enabledStatus, "enabledStatus");
		return new MovieStatusFilter(enabledStatus);
	}
}
