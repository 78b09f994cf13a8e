/*
 * Shows a paged list as a stack screen's content. The loader in use sits in listManager, and
 * loadState follows whichever loader is set through flatMap. createView builds an InfiniteListView
 * from the subclass's adapter and recycler view. When pullToRefresh is set, it wraps that list in
 * a SwipeRefreshLayout whose pull calls onRefresh to reload the loader. Once the content exists,
 * its recycler view drives the visual top and the scroll. adapter and refreshLayout are cleared on
 * detach, so they hold views only while a content view exists.
 */
package com.syvorix.android.femaentities.design.stackitems;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import data.result.transform.FlowKt;
import app.ui.stack2.StackManager;
import app.ui.widget.ToolbarContainer;
import app.ui.widget.ToolbarStatusHolder;
import app.ui.util.AlwaysTrueFilter;
import app.ui.util.Dimens;
import app.ui.util.PagedLoader;
import app.ui.list.LoadingAdapter;
import app.ui.gallery.InfiniteListView;
import app.util.ViewUtils;

import kotlin.Unit;

public abstract class InfiniteListManagerStackItem<T, I extends PagedLoader<T>> extends BaseStackItem implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Starts null. The field itself, not its value, is handed to the list view, and replacing the
     * loader also switches loadState.
     */
    public final WritableField<I> listManager;

    public final WritableField<String> title;

    public final Field2<PagedLoader.ListState<T>> loadState;
    public final boolean pullToRefresh;

    public InfiniteListManagerStackItem(StackManager layoutStackManager, boolean pullToRefresh) {
        super(layoutStackManager);
        this.pullToRefresh = pullToRefresh;
        listManager = new ObservableField<>(null);
        title = new ObservableField<>("");
        // With no loader, orNullDefault is given null instead of a state flow.
        loadState = listManager.flatMap(i -> FlowKt.orNullDefault(i == null ? null : i.state));
    }

    @Override
    public ToolbarStatusHolder createToolbarView() {
        ToolbarStatusHolder out = super.createToolbarView();
        ToolbarContainer t = out.getWrappedView();
        // Bound, not copied, so later writes to title reach the toolbar text.
        t.getToolbar().titleText.bindTo(title);
        return out;
    }

    /**
     * Invoked by the SwipeRefreshLayout from createView. It does nothing while no loader is set.
     */
    @Override public void onRefresh() {
        I value = listManager.getValue();
        if (value != null) {
            value.load(getContext(), -1, true, AlwaysTrueFilter.INSTANCE);
        }
    }

    @Override public boolean isContentPersistent() {
        return false;
    }

    @Override public View createView() {
        Context context = getContext();
        LoadingAdapter<?, T, I> listAdapter = createAdapter();
        // The anonymous subclass routes the placeholder and recycler-view requests to this item's
        // overridable getHeaderView and getRecyclerView. listAdapter fills both adapter
        // parameters.
        adapter = new InfiniteListView<T, I>(context, listAdapter, listAdapter, listManager) {
            @Override public View createPlaceholderView() {
                return InfiniteListManagerStackItem.this.getHeaderView();
            }

            @Override public PaddedRecyclerView createRecyclerView() {
                return InfiniteListManagerStackItem.this.getRecyclerView();
            }
        };
        adapter.setApplyDefaultBehaviorInLayoutManager(true);
        if (pullToRefresh) {
            refreshLayout = new SwipeRefreshLayout(getContext());
            // Keeps the default start offset of the spinner and moves its end offset to 100dp.
            refreshLayout.setProgressViewOffset(false, refreshLayout.getProgressViewStartOffset(), Dimens.dpToPx(100));
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.addView(adapter);
            // The spinner is only ever stopped here, never started. A swipe-started spinner stays
            // on until the state is null or has any status other than LOADING.
            ViewUtils.observe(refreshLayout, loadState, (layout, nullableState) -> {
                if (nullableState == null || nullableState.status != PagedLoader.LoadStatus.LOADING) {
                    layout.setRefreshing(false);
                }
                return Unit.INSTANCE;
            });
        }
        // Either the refresh layout, with the list inside it, or the list alone becomes the
        // content view.
        return pullToRefresh ? refreshLayout : adapter;
    }

    public abstract LoadingAdapter<?, T, I> createAdapter();

    /**
     * With the default null, the list view gets no placeholder view.
     */
    public View getHeaderView() {
        return null;
    }

    /**
     * Set in createView and nulled in onContentViewDetached.
     */
    public InfiniteListView<T, I> adapter;

    @Override public View newSecondaryView() {
        return createToolbarView();
    }

    public abstract PaddedRecyclerView getRecyclerView();

    public SwipeRefreshLayout refreshLayout;

    @Override public void onContentViewCreated(View content) {
        super.onContentViewCreated(content);
        // Relies on createView having run for this content. After a detach, adapter is null until
        // the next createView.
        assert adapter != null;
        bindVisualTop(adapter.getRecyclerView());
        bindScroll(adapter.getRecyclerView());
    }

    /**
     * Dropping these references leaves nothing pointing at the old views until createView builds
     * new ones.
     */
    @Override public void onContentViewDetached(View previousContentView) {
        super.onContentViewDetached(previousContentView);
        refreshLayout = null;
        adapter = null;
    }

    @Override public void onInitialize(Bundle savedState) {}
}
