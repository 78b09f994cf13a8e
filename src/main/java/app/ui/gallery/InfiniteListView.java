/*
 * Shows a paged list in a RecyclerView inside a SwipeRefreshLayout, inside the stateful layout
 * that owns the progress, error and placeholder views. The constructor binds the adapter's loader
 * field to the given loader field. It then routes the adapter's loading, error and empty states
 * into those views. Pull-to-refresh and the error retry both reload the current loader, and
 * itemsState follows its list state so the spinner stops once nothing is loading.
 * createRecyclerView is called from this constructor, so it runs before a subclass's own fields
 * are initialized.
 */
package app.ui.gallery;

import android.content.Context;
import android.os.Parcelable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;

import app.dataflow.Field2;
import app.util.ViewUtils;
import app.ui.drawer.DrawerContainerLayout;
import app.ui.entrance.ChildEntranceAnimator;
import app.ui.entrance.RecyclerIdProvider;
import app.ui.entrance.SlideEntranceAction;
import app.base2.BaseApplication.NotInitializedException;
import app.ui.list.LoadingAdapter;
import app.ui.stack2.ContainerListener;
import app.ui.theme.DesignApplication;
import app.ui.theme.ScrollProvider;
import app.ui.theme.VisualTopProvider;
import app.ui.util.AlwaysTrueFilter;
import app.ui.util.Dimens;
import app.ui.util.PagedLoader;
import app.ui.widget2.ErrorStatusView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import view.binding.ViewBindingsKt;

/**
 * A view to display an infinite list of non fixed items, loaded through a {@link PagedLoader}
 *
 * @param <T> the type of items which are contained in this view
 */
public abstract class InfiniteListView<T, I extends PagedLoader<T>> extends StatefulLayout implements ScrollProvider, VisualTopProvider, ContainerListener {

	/**
	 * Set only by onContainerChanged and null before then; createErrorView checks for null.
	 */
	public DrawerContainerLayout layoutManager;

	public final Field2<I> infiniteListManager;

	/**
	 * Follows whichever loader the field holds; ListItemsMapper turns a missing loader into the
	 * default state for null.
	 */
	public final Field2<PagedLoader.ListState<T>> itemsState;

	public final SwipeRefreshLayout refreshLayout;

	public final PaddedRecyclerView recyclerView;

	@SuppressWarnings("unchecked")
	public InfiniteListView(Context context, RecyclerView.Adapter<?> realAdapter, LoadingAdapter<?, T, I> infiniteListAdapter, Field2<? extends I> infiniteListManager) {
		super(context);
		// The unchecked cast only narrows the wildcard; the field is only read as I.
		this.infiniteListManager = (Field2<I>) infiniteListManager;
		itemsState = infiniteListManager.flatMap(ListItemsMapper.INSTANCE);

		refreshLayout = new SwipeRefreshLayout(getContext());
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public final void onRefresh() {
				// The loader is read when the gesture happens, so a loader swapped in later is the
				// one that reloads.
				I loader = getInfiniteListManager().getValue();
				if (loader != null) {
					loader.load(getContext(), -1, true, AlwaysTrueFilter.INSTANCE);
				} else {
					// There is no loader to refresh: hide the progress indicator
					InfiniteListView.this.refreshLayout.setRefreshing(false);
				}
			}
		});

		// The subclass supplies the recycler and its layout manager; the grid check below reads
		// that layout manager.
		recyclerView = createRecyclerView();
		refreshLayout.addView(recyclerView);
		new ChildEntranceAnimator<>(recyclerView, new RecyclerIdProvider(), new SlideEntranceAction(), true);
		recyclerView.setHasFixedSize(true);
		// Keeps up to 5 off-screen item views ready for reuse without rebinding.
		recyclerView.setItemViewCacheSize(5);
		DesignApplication application = DesignApplication.instance;
		// Padding comes from the application-wide instance, so a view built before it is set
		// throws NotInitializedException.
		if (application == null) {
			throw new NotInitializedException(DesignApplication.class);
		}
		ViewUtils.setPaddingAll(recyclerView, application.largePadding);

		addView(refreshLayout);

		// The adapter's loader field now follows this view's field, so the list and the state
		// handlers track the same loader.
		infiniteListAdapter.getLoaderField().bindTo(this.infiniteListManager);

		// Retrieve the loading state:
		//	- the loading handler changes the progress visibility
		//	- when the error handler receives an exception, the error view is shown instead of the list
		//	- when the empty handler receives true, the placeholder is shown

		StateChangeHandler loadingHandler = new StateChangeHandler(0, this);
		// Each handler is assigned with the adapter's own display turned off, then
		// updateLoadState makes the adapter apply them to its current state.
		infiniteListAdapter.setShowOnLoading(false);
		infiniteListAdapter.setOnLoading(loadingHandler);
		infiniteListAdapter.updateLoadState();

		// A null exception hides the error view. A non-null one fills the error view with the
		// exception, the adapter's dark setting and a retry action, then shows it.
		Function1<Exception, Unit> errorHandler = exception -> {
			boolean errorVisible;
			if (exception == null) {
				errorVisible = false;
			} else {
				ErrorStatusView errorView = getErrorView();
				errorView.setException(exception);
				errorView.setIsDark(infiniteListAdapter.isDark());
				// Retry acts like pull-to-refresh: reload the current loader, or only stop the
				// spinner when there is none.
				errorView.setOnRetryListener(() -> {
					I loader = getInfiniteListManager().getValue();
					if (loader != null) {
						loader.load(getContext(), -1, true, AlwaysTrueFilter.INSTANCE);
					} else {
						refreshLayout.setRefreshing(false);
					}
				});
				errorVisible = true;
			}
			setErrorVisible(errorVisible);
			return Unit.INSTANCE;
		};
		infiniteListAdapter.setShowOnError(false);
		infiniteListAdapter.setOnErrorChanged(errorHandler);
		infiniteListAdapter.updateLoadState();

		// Kind 1 only toggles the placeholder when the layout has a placeholder view.
		StateChangeHandler emptyHandler = new StateChangeHandler(1, this);
		infiniteListAdapter.setOnEmptyChanged(emptyHandler);
		infiniteListAdapter.updateLoadState();

		recyclerView.setAdapter(realAdapter);
		// Only grid layouts need the lookup. The existing lookup is kept as delegate so item sizes
		// still come from it, except for full-width rows.
		if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
			GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
			GridLayoutManager.SpanSizeLookup delegate = manager.getSpanSizeLookup();
			manager.setSpanSizeLookup(new GridSpanSizeLookup(infiniteListAdapter, manager, delegate));
		}

		// The spinner is cleared whenever the state is null or not LOADING.
		ViewUtils.observe(this, itemsState, StopRefreshWhenNotLoading.INSTANCE);
	}

	@Override
	public void onContainerChanged(DrawerContainerLayout layoutManager) {
		this.layoutManager = layoutManager;
		if (getApplyDefaultBehaviorInLayoutManager()) {
			ErrorStatusView errorView = this.errorView;
			if (errorView != null) {
				ViewBindingsKt.setPaddingTop(errorView, layoutManager.getTargetVisualTopPadding());
			}
			refreshLayout.setProgressViewOffset(false, refreshLayout.getProgressViewStartOffset(), Dimens.dp(100));
		}
	}

	@Override
	public ErrorStatusView createErrorView() {
		ErrorStatusView errorView = new ErrorStatusView(getContext());
		errorView.setBig(true);
		// Padding is applied here too, so the error view is padded whether it is created before or
		// after the container change.
		if (layoutManager != null && getApplyDefaultBehaviorInLayoutManager()) {
			ViewBindingsKt.setPaddingTop(errorView, layoutManager.getTargetVisualTopPadding());
		}
		return errorView;
	}

	/**
	 * The adapter's loading handler: the progress shows while the first page loads, and once that
	 * load ends the pull-to-refresh indicator stops too.
	 */
	public final void onProgressVisibilityChanged(boolean visible) {
		setProgressVisible(visible);
		if (!visible) {
			refreshLayout.setRefreshing(false);
		}
	}

	public boolean isCollapsible() {
		return false;
	}

	public boolean keepsToolbarVisible() {
		return false;
	}

	@Override
	public boolean getApplyDefaultBehaviorInLayoutManager() {
		return super.getApplyDefaultBehaviorInLayoutManager();
	}

	public final Field2<I> getInfiniteListManager() {
		return infiniteListManager;
	}

	public final PaddedRecyclerView getRecyclerView() {
		return recyclerView;
	}

	@Override
	public Field2<Float> getScroll() {
		return recyclerView.getScroll();
	}

	@Override
	public Field2<Float> getVisualTop() {
		return recyclerView.getVisualTop();
	}

	@Override
	public void restoreState(Parcelable parcelable) {
		recyclerView.onRestoreInstanceState(parcelable);
	}

	public boolean isDraggable() {
		return false;
	}

	@Override
	public Parcelable saveState() {
		return recyclerView.onSaveInstanceState();
	}

	public abstract PaddedRecyclerView createRecyclerView();

	@Override
	public void setApplyDefaultBehaviorInLayoutManager(boolean applyDefaultBehaviorInLayoutManager) {
		// The flag is passed to the recycler as well, so both handle the layout manager the same
		// way.
		super.setApplyDefaultBehaviorInLayoutManager(applyDefaultBehaviorInLayoutManager);
		recyclerView.setApplyDefaultBehaviorInLayoutManager(applyDefaultBehaviorInLayoutManager);
	}

	public final void setManualRefreshEnabled(boolean enabled) {
		// Disabling the refresh layout turns off the pull gesture; refreshes started in code are
		// unaffected.
		refreshLayout.setEnabled(enabled);
	}
}
