/*
 * Pager adapter with exactly three pages, built when the pager asks for them: a filter page, an
 * ordering page and a style page. The filter page puts the FilterAggregator's own view and a reset
 * bar in a vertical layout inside a pooled FrameLayout. The other two pages are RecyclerViews with
 * the same Flexbox layout, bound to the sorted sorter list and to the shared list of view styles.
 * A null sorter state or holder throws when its page is created, and positions outside 0 to 2
 * throw IllegalStateException both here and in the title lookup.
 */
package app.display.sync;

import app.util.ViewUtils;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import app.core.StringResources2;
import app.dataflow.operators.ParcelUtil;
import app.filter.ui.FilterAggregator;
import app.holder.IntCell;
import app.recycler.fields.FieldRecyclerAdapter;
import app.sorting.sorter.SorterIdGetter;
import app.sorting.sorter.SorterState;
import app.sorting.sorter.SorterViewBinder;
import app.sorting.sorter.SorterViewFactory;
import f.a.a.i.parcel.SparseStatePagerAdapter;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.view.pool.ViewPool;
import app.view.pool.ViewPools;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import view.binding.ViewBindingsKt;

public final class StylePagerAdapter extends SparseStatePagerAdapter {
    /**
     * Source of the view factories for the filter page's outer frame and inner layout.
     */
    public final androidx.viewpager.widget.ViewPager pager;
    public final Context context;
    /**
     * Supplies the filter view, the selection flow that shows or hides the reset bar, and the
     * deselect action behind the reset button.
     */
    public final FilterAggregator presenter;
    /**
     * Sorter state whose sortedSorters list and binder fill page 1.
     */
    public final SorterState styleData;
    /**
     * Holder handed to the StyleBinder of page 2, whose clicks write into its styleHolder.
     */
    public final DisplayInfoHolder holder;

    /**
     * pagerPosition is accepted but not stored; PageSelectionListener keeps it up to date instead.
     */
    public StylePagerAdapter(androidx.viewpager.widget.ViewPager pager, Context context, FilterAggregator presenter, SorterState styleData, DisplayInfoHolder holder, IntCell pagerPosition) {
        this.pager = pager;
        this.context = context;
        this.presenter = presenter;
        this.styleData = styleData;
        this.holder = holder;
    }

    @Override
    public int getCount() {
        // Fixed at three; it must match the cases in createItemView and getPageTitle, which throw
        // for any other position.
        return 3;
    }

    @Override
    public View createItemView(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        switch (position) {
            case 0: {
                // Filter page: the filter view with a reset button bar, wrapped in a frame
                ViewFactoryProvider pagerProvider = ViewFactoryKt.fromView(this.pager);
                ViewPools pools = ViewPools.INSTANCE;
                ViewPool prefetcher = ViewPools.frameLayoutPool;
                // These repeated checks only assert that the provider and pool are non-null and
                // have no other effect.
                Intrinsics.checkParameterIsNotNull(pagerProvider, "viewCreator");
                Intrinsics.checkParameterIsNotNull(prefetcher, "viewPrefetcher");
                Intrinsics.checkParameterIsNotNull(pagerProvider, "viewCreator");
                Intrinsics.checkParameterIsNotNull(prefetcher, "viewPrefetcher");
                Intrinsics.checkParameterIsNotNull(pagerProvider, "viewCreator");
                Intrinsics.checkParameterIsNotNull(prefetcher, "viewPrefetcher");
                Intrinsics.checkParameterIsNotNull(pagerProvider, "viewCreator");
                Intrinsics.checkParameterIsNotNull(prefetcher, "viewPrefetcher");
                // The supplier makes the outer FrameLayout from the frame-layout pool; it is only
                // invoked once the inner layout is complete.
                Function1 supplier = new ui.view.factory.PrefetchSupplier(prefetcher);
                Intrinsics.checkParameterIsNotNull(pagerProvider, "viewCreator");
                Intrinsics.checkParameterIsNotNull(supplier, "supplier");
                // A second provider from the same pager builds the vertical LinearLayout that
                // holds the filter view above the button bar.
                PrefetchViewFactory layoutFactory = ViewFactoryKt.fromView(this.pager).linearLayout();
                ViewFactoryProvider layoutProvider = layoutFactory.provider;
                View layoutView = (View) layoutFactory.creator.invoke(layoutProvider.context);
                LinearLayout layout = (LinearLayout) layoutView;
                ViewUtils.setVertical(layout, true);
                // Each child gets a factory bound to the layout, and attach places it there, so
                // attaching the filter view before the bar puts it on top.
                ViewFactoryProvider filterProvider = ViewFactoryKt.getOrCreateFactory(layout);
                LinearLayout filterView = this.presenter.createView(this.context);
                filterProvider.attach.invoke(filterView);
                ViewFactoryProvider barProvider = ViewFactoryKt.getOrCreateFactory(layout);
                // The bar uses the platform's button bar style attribute, and its visibility is
                // bound to the presenter's selection being non-empty, so Reset only shows while
                // something is selected.
                LinearLayout buttonBar = new LinearLayout(this.context, null, android.R.attr.buttonBarStyle);
                ViewBindingsKt.setVisible(buttonBar, data.result.transform.FlowKt.isNotEmpty(this.presenter.selected));
                PrefetchViewFactory buttonFactory = ViewFactoryKt.getOrCreateFactory(buttonBar).button();
                ViewFactoryProvider buttonProvider = buttonFactory.provider;
                View buttonView = (View) buttonFactory.creator.invoke(buttonProvider.context);
                Button button = (Button) buttonView;
                button.setText(StringResources2.utils_commons_reset);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Reset hands off to the presenter's deselect; the pager and other pages
                        // are not touched.
                        StylePagerAdapter.this.presenter.deselect();
                    }
                });
                // Children are attached bottom-up: the button into the bar, the bar into the
                // layout, then the layout itself, and last the frame.
                buttonProvider.attach.invoke(buttonView);
                barProvider.attach.invoke(buttonBar);
                layoutProvider.attach.invoke(layoutView);
                View frameView = (View) supplier.invoke(pagerProvider.context);
                FrameLayout frame = (FrameLayout) frameView;
                // The finished layout goes into the frame through addView directly, not through a
                // factory.
                frame.addView(layout);
                pagerProvider.attach.invoke(frameView);
                return frame;
            }
            case 1: {
                SorterState styleData = this.styleData;
                Context context = this.context;
                // A null sorter state throws a NullPointerException here, through throw null,
                // before any view is created.
                if (styleData == null) {
                    throw null;
                }
                Intrinsics.checkNotNullParameter(context, "context");
                RecyclerView recyclerView = new RecyclerView(context);
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
                // The ordering and style pages use identical Flexbox settings, so their items are
                // laid out the same way.
                flexboxLayoutManager.setFlexWrap(1);
                flexboxLayoutManager.setFlexDirection(0);
                flexboxLayoutManager.setJustifyContent(2);
                flexboxLayoutManager.setAlignItems(4);
                recyclerView.setLayoutManager(flexboxLayoutManager);
                // The sorted sorters feed a FieldRecyclerAdapter whose binder is built over the
                // same sorter state and context.
                recyclerView.setAdapter(FieldRecyclerAdapter.create(styleData.sortedSorters, SorterIdGetter.INSTANCE, SorterViewFactory.INSTANCE, new SorterViewBinder(styleData, context)));
                return recyclerView;
            }
            case 2: {
                DisplayInfoHolder displayInfoHolder = this.holder;
                Context context2 = this.context;
                // Same null guard as page 1, applied to the holder.
                if (displayInfoHolder == null) {
                    throw null;
                }
                Intrinsics.checkNotNullParameter(context2, "context");
                RecyclerView recyclerView = new RecyclerView(context2);
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context2);
                flexboxLayoutManager.setFlexWrap(1);
                flexboxLayoutManager.setFlexDirection(0);
                flexboxLayoutManager.setJustifyContent(2);
                flexboxLayoutManager.setAlignItems(4);
                recyclerView.setLayoutManager(flexboxLayoutManager);
                ViewStyleList styleList = ViewStyleList.INSTANCE;
                // Style cells come from the shared ViewStyleList.styles, found or created as a
                // field; StyleBinder ties every cell to this holder, so its click listeners change
                // this holder's style.
                recyclerView.setAdapter(FieldRecyclerAdapter.create(ParcelUtil.findOrCreateField(ViewStyleList.styles), StyleHashKey.INSTANCE, FlexboxCellFactory.INSTANCE, new StyleBinder(displayInfoHolder, context2)));
                return recyclerView;
            }
            default:
                // Unreachable while getCount returns 3 and the pager asks only for valid
                // positions.
                throw new IllegalStateException();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the page order used in createItemView: filter, ordering, style.
        switch (position) {
            case 0:
                return ViewUtils.getString(StringResources2.everyfad_filter);
            case 1:
                return ViewUtils.getString(StringResources2.everyfad_ordering);
            case 2:
                return ViewUtils.getString(StringResources2.everyfad_style);
            default:
                throw new IllegalStateException();
        }
    }
}
