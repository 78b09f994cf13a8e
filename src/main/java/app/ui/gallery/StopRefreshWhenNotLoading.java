package app.ui.gallery;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.ui.util.PagedLoader;

/**
 * Only calls setRefreshing(false) on the refresh layout if the state is not {@link PagedLoader.LoadStatus#LOADING}.
 * This assures that the refresh spinner is visible until the list is loaded, and then disappears again
 */
public final class StopRefreshWhenNotLoading extends Lambda implements Function2 {
	public static final StopRefreshWhenNotLoading INSTANCE = new StopRefreshWhenNotLoading();

	public StopRefreshWhenNotLoading() {
		super(2);
	}

	@Override
	public Object invoke(Object o, Object o1) {
		// o is the observing view and o1 its items state; any other types throw
		// ClassCastException.
		InfiniteListView<?, ?> view = (InfiniteListView<?, ?>) o;
		PagedLoader.ListState<?> state = (PagedLoader.ListState<?>) o1;
		// A null state, as when there is no loader, counts as not loading. A swipe therefore keeps
		// the spinner up until the load ends.
		if (state == null || state.status != PagedLoader.LoadStatus.LOADING) {
			view.refreshLayout.setRefreshing(false);
		}
		return Unit.INSTANCE;
	}
}
