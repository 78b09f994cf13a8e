/*
 * Builds the dialog content for a display-info holder: a vertical layout with a tab strip above a
 * three-page ViewPager. It takes the filter aggregator and natural sorter from the holder's list
 * model and hands them to StylePagerAdapter with the holder. The pager opens on the page stored in
 * pagerPosition, and PageSelectionListener keeps that cell updated as the user switches pages, so
 * the next dialog reopens where this one was left.
 */
package app.display.sync;

import app.util.ViewUtils;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.widget.TabLayout;
import app.ui.util.ViewStyles;
import app.filter.display.EntityListModel;
import app.filter.ui.FilterAggregator;
import app.sorting.sorter.SorterState;
import app.holder.IntCell;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import data.result.transform.FlowKt;
import kotlin.jvm.internal.Intrinsics;

public final class StylePagerFactory {
    public static final StylePagerFactory INSTANCE = new StylePagerFactory();

    /**
     * The $this parameter is not read; only the context, holder and position cell matter.
     */
    public static final View createPagerView(StylePagerFactory $this, Context context, DisplayInfoHolder holder, IntCell pagerPosition) {
        EntityListModel listDisplay = holder.listDisplay;
        FilterAggregator filterAggregator = listDisplay.sorter;
        SorterState sorterState = listDisplay.naturalSorter;
        PrefetchViewFactory layoutFactory = ViewFactoryKt.fromContext(context).linearLayout();
        ViewFactoryProvider layoutProvider = layoutFactory.provider;
        View layoutView = (View) layoutFactory.creator.invoke(layoutProvider.context);
        LinearLayout layout = (LinearLayout) layoutView;
        ViewUtils.setVertical(layout, true);
        ViewFactoryProvider tabProvider = ViewFactoryKt.getOrCreateFactory(layout);
        TabLayout tabLayout = new TabLayout(context);
        // The tab strip uses its light theme exactly when the dark theme flag is off, bound to the
        // negated flow so it follows later changes of the flag.
        tabLayout.getLightTheme().bindTo(FlowKt.negate(ViewStyles.darkThemeEnabled));
        tabProvider.attach.invoke(tabLayout);
        // Width is -1 (MATCH_PARENT) since setVertical made the layout vertical, else -2
        // (WRAP_CONTENT); height always wraps.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtils.isVertical(layout) ? -1 : -2, -2);
        Context layoutContext = layout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(layoutContext, "context");
        AddViewToParent addViewToParent = new AddViewToParent(layout, params, layout);
        Intrinsics.checkParameterIsNotNull(layoutContext, "context");
        Intrinsics.checkParameterIsNotNull(addViewToParent, "action");
        androidx.viewpager.widget.ViewPager pager = new androidx.viewpager.widget.ViewPager(context);
        pager.setAdapter(new StylePagerAdapter(pager, context, filterAggregator, sorterState, holder, pagerPosition));
        // pagerPosition must hold a value, or this check throws before the pager page is set.
        Integer num = pagerPosition.value;
        Intrinsics.checkNotNullExpressionValue(num, "pagerPosition.get()");
        // The starting page is set before the change listener is added, so this restore is not
        // written back into the cell.
        pager.setCurrentItem(num);
        pager.addOnPageChangeListener(new PageSelectionListener(context, filterAggregator, sorterState, holder, pagerPosition));
        // The pager is added through AddViewToParent with the full-width params, below the tab
        // strip attached earlier.
        addViewToParent.invoke(pager);
        tabLayout.setupWithViewPager(pager);
        // The outer layout is attached last, once both the tab strip and pager are in place.
        layoutProvider.attach.invoke(layoutView);
        return layout;
    }
}
