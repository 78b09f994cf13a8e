/*
 * Returns true when a loaded movie status exists and differs from the released status entity. An
 * unloaded signal or a null status gives false.
 */
package app.movie.detail;

import app.core2.TaggedData;
import app.data.async.Loaded;
import app.data.async.Signal;
import com.syvorix.android.femaentities.entities.MovieStatus;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieNotReleasedFilter extends Lambda<Boolean> implements Function1<Signal<? extends TaggedData<? extends MovieStatus>>, Boolean> {

	public static final MovieNotReleasedFilter INSTANCE = new MovieNotReleasedFilter();

	public MovieNotReleasedFilter() {
		super(1);
	}

	@Override
	public Boolean invoke(Signal<? extends TaggedData<? extends MovieStatus>> it) {
		Intrinsics.checkNotNullParameter(it, "it");
		MovieStatus status;
		// Only the data field is checked for null; the loaded wrapper itself is read directly. For
		// example, a Loaded status equal to RELEASED gives false, and any other non-null status
		// gives true.
		return it instanceof Loaded
				&& (status = ((Loaded<? extends TaggedData<? extends MovieStatus>>) it).value.data) != null
				&& !Intrinsics.areEqual(status, MovieStatus.StaticMovieStatus.RELEASED.getEntity());
	}
}
