package app.menu.icons;

import android.content.Context;
import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;
import com.syvorix.android.femaentities.design.stackitems.BaseTabbedStackItem;

import app.dataflow.Field2;
import app.ui.gallery.InfiniteListView;
import app.ui.list.LoadingAdapter;
import app.ui.util.PagedLoader;
import app.ui.widget.PageFrame;
import kotlin._Assertions;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tab that contains an infinite list of {@code T} items: more items are loaded while the user scrolls.
 */
public abstract class InfiniteListTabItem<T, I extends PagedLoader<T>> extends BaseTabbedStackItem.TabInfo {
    /**
     * Manager of the list shown in this tab.
     */
    public final Field2<I> listManager;

    @Override
    public View createView(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new PageFrame(context);
    }

    @Override
    public void onViewCreated(View view) {
        // The view is always the PageFrame returned by createView.
        PageFrame frame = (PageFrame) view;
        Intrinsics.checkParameterIsNotNull(frame, "view");
        Context context = frame.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        frame.setChild(createContent(context, createAdapters(context)));
    }

    public InfiniteListTabItem(Field2<? extends I> infiniteListManager) {
        super();
        Intrinsics.checkParameterIsNotNull(infiniteListManager, "infiniteListManager");
        listManager = (Field2<I>) (Field2) infiniteListManager;
    }

    /**
     * Builds the adapter that both loads and shows the items. The default createAdapters uses it.
     */
    public abstract LoadingAdapter<?, T, I> createAdapter(Context context);

    /**
     * Creates the adapters used by this tab: the first is the adapter shown in the list,
     * the second is the adapter that loads the items. By default both are the same adapter.
     */
    public Pair<? extends RecyclerView.Adapter<?>, ? extends LoadingAdapter<?, T, I>> createAdapters(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        LoadingAdapter<?, T, I> adapter = createAdapter(context);
        // The same adapter goes in both slots. Override createAdapters to show a different adapter
        // from the one that loads the items.
        return new Pair<>(adapter, adapter);
    }

    /**
     * Creates the content of the tab using the given adapters.
     */
    public InfiniteListView<T, I> createContent(Context context,
            Pair<? extends RecyclerView.Adapter<?>, ? extends LoadingAdapter<?, T, I>> adapters) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(adapters, "adapters");
        boolean hasFirst = adapters.first != null;
        // These assertions run only when assertions are enabled. The null checks below throw
        // either way.
        if (_Assertions.ENABLED && !hasFirst) {
            throw new AssertionError("Assertion failed");
        }
        boolean hasSecond = adapters.second != null;
        if (_Assertions.ENABLED && !hasSecond) {
            throw new AssertionError("Assertion failed");
        }
        Object first = adapters.first;
        if (first == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        RecyclerView.Adapter recyclerAdapter = (RecyclerView.Adapter) first;
        Object second = adapters.second;
        if (second == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        LoadingAdapter loadingAdapter = (LoadingAdapter) second;
        Field2 listManager = this.listManager;
        // The anonymous subclass lets subclasses of this tab supply the recycler view, built with
        // the list view's own context.
        InfiniteListView<T, I> listView = new InfiniteListView<T, I>(context, recyclerAdapter, loadingAdapter, listManager) {
            @Override
            public PaddedRecyclerView createRecyclerView() {
                InfiniteListTabItem<T, I> tab = InfiniteListTabItem.this;
                Context context = getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "getContext()");
                return tab.createRecyclerView(context);
            }
        };
        listView.setApplyDefaultBehaviorInLayoutManager(true);
        return listView;
    }

    /**
     * Creates the {@link PaddedRecyclerView} that shows the list items.
     */
    public abstract PaddedRecyclerView createRecyclerView(Context context);
}
