/*
 * A predicate on a StackScreen that tells whether it is of one screen type, chosen by variant: 0
 * for the home screen, 1 for the movie finder, 2 for the movie statistics and 3 for the lists
 * screen. The four constants cover each valid variant. A constructor given any other variant only
 * fails when invoke runs, with NullPointerException.
 */
package unnamed;

import com.syvorix.android.everyfad.screen.listsScreen.ListsStackItem;
import com.syvorix.android.moviesfad.screen.MovieStatsStackItem;
import com.syvorix.android.moviesfad.screen.customMovieExplore.MovieFinderStackItem;
import com.syvorix.android.moviesfad.screen.home.MoviesFadHomeStackItem;

import app.ui.stack2.StackScreen;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StackTopMatcher extends Lambda<Boolean> implements Function1<StackScreen<?, ?, ?>, Boolean> {
	public final int variant;

	public static final StackTopMatcher HOME = new StackTopMatcher(0);

	public static final StackTopMatcher MOVIE_FINDER = new StackTopMatcher(1);

	public static final StackTopMatcher STATISTICS = new StackTopMatcher(2);

	public static final StackTopMatcher LISTS = new StackTopMatcher(3);

	public StackTopMatcher(int variant) {
		super(1);
		this.variant = variant;
	}

	@Override
	public final Boolean invoke(StackScreen<?, ?, ?> o) {
		int variant = this.variant;
		switch (variant) {
			// instanceof is false for null, so in every case a null screen yields false rather
			// than an exception.
			case 0:
				StackScreen<?, ?, ?> sci = (StackScreen<?, ?, ?>) o;
				boolean condition = sci instanceof MoviesFadHomeStackItem;
				return Boolean.valueOf(condition);
			case 1:
				return Boolean.valueOf(((StackScreen<?, ?, ?>) o) instanceof MovieFinderStackItem);
			case 2:
				return Boolean.valueOf(((StackScreen<?, ?, ?>) o) instanceof MovieStatsStackItem);
			case 3:
				return Boolean.valueOf(((StackScreen<?, ?, ?>) o) instanceof ListsStackItem);
			default:
				throw null;
		}
	}
}
