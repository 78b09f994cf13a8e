/*
 * Shows a horizontally scrolling strip of tab titles for a ViewPager and keeps it centred on the
 * pager's current, possibly fractional, position. setupWithViewPager swaps the page-change and
 * adapter-change listeners, updateFromAdapter moves the data observer to the new adapter, and
 * populateTabs adds or drops TextViews to match the page count, binds titles and click handlers,
 * then remeasures. setScrollPosition, also exposed as onPagerScrolled, sets scrollX directly or,
 * before the first measure, queues pendingScroll for onMeasure. onMeasure also recovers the
 * fractional position from the current scrollX, so a resize keeps the same tab centred.
 */
package app.ui.widget;

import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dataflow.MutableField;
import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.dataflow.field.MutableState;
import app.dataflow.field.ObservableField;
import app.dataflow.operators.ParcelUtil;
import view.binding.ViewBindingsKt;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import fema.moviesfad.R;
import app.ui.theme.FontIds;
import app.ui.theme.ScrollProvider;
import app.ui.util.TypefaceCache;
import app.ui.util.ColorScheme.ThemedColorScheme;

import kotlin.math.MathKt;

import java.util.ArrayList;
import java.util.List;

public final class TabLayout extends HorizontalScrollView implements ScrollProvider {
    /**
     * Current horizontal scroll in pixels, updated on every onScrollChanged.
     */
    public final MutableField<Float> scroll;
    public TitleProvider titleProvider;
    public final TabsScrollListener pagerListener;
    public final androidx.viewpager.widget.ViewPager.OnAdapterChangeListener pagerPageListener;
    public final AdapterObserver adapterObserver;
    public final int tabMinHeight;
    public final WritableField<Boolean> lightTheme;
    public final ThemedColorScheme textColor;
    public final LinearLayout tabContainer;
    public androidx.viewpager.widget.ViewPager pager;
    public final Typeface typeface;
    public androidx.viewpager.widget.PagerAdapter pagerAdapter;
    /**
     * Pager position plus offset, e.g. 2.25 when a quarter of the way from page 2 to page 3; the
     * tab container is invalidated whenever it changes.
     */
    public float scrollPosition;
    /**
     * Fractional position waiting for a measure, with -1 meaning none; any scroll change clears
     * it.
     */
    public float pendingScroll;

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        this.pendingScroll = -1.0F;
        this.scroll.setValue((float) l);
    }

    @Override
    public Field2<Float> getScroll() {
        return this.scroll;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float scrollOffset;
        // Order of sources for the position to keep: a queued pendingScroll, else one derived from
        // scrollX, else the first tab.
        if (this.pendingScroll >= 0 && !Float.isInfinite(this.pendingScroll) && !Float.isNaN(this.pendingScroll)) {
            scrollOffset = this.pendingScroll;
        } else if (this.getScrollX() != 0) {
            int scrollX = this.getScrollX();
            // Scrolled fully to the end means the last tab, whatever the widths.
            if (scrollX == this.getChildAt(0).getMeasuredWidth() - this.getMeasuredWidth()) {
                scrollOffset = (float) (this.getTabCount() - 1);
            } else {
                scrollOffset = 0.0F;
                int closest = -1;
                int closestI = 0;
                View closestTabView = null;
                // Since the loop keeps overwriting, the result is the rightmost tab whose centring
                // scroll lies left of scrollX.
                for (int i = 0; i < this.getTabCount(); ++i) {
                    TextView tabView = (TextView) this.tabContainer.getChildAt(i);
                    if (tabView != null) {
                        int left = TabLayout.this.scrollXForPosition((float) i);
                        if (left < this.getScrollX()) {
                            closest = left;
                            closestI = i;
                            closestTabView = tabView;
                        }
                    }
                }
                if (closest != -1) {
                    scrollOffset = (float) closestI;
                    int right = TabLayout.this.scrollXForPosition((float) ((int) scrollOffset + 1));
                    // With no next tab, the right bound falls back to the closest tab's own right
                    // edge.
                    if (right == -1) {
                        if (closestTabView == null) {
                            throw new NullPointerException();
                        }
                        right = closest + closestTabView.getMeasuredWidth();
                    }
                    int width = right - closest;
                    if (width != 0) {
                        // Interpolates toward the next tab: closest 100, right 300 and scrollX 150
                        // give closestI + 0.25.
                        scrollOffset += (float) (this.getScrollX() - closest) / width;
                    }
                }
            }
        } else {
            scrollOffset = 0.0F;
        }
        // An unspecified width that still carries a size is measured as exactly that size
        if (MeasureSpec.getMode(widthMeasureSpec) == 0 && MeasureSpec.getSize(widthMeasureSpec) > 0) {
            // Turns an unspecified width that still carries a size into an exact one.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), 1 << 30);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A scroll can only be derived once a width exists; the recovered position is reapplied so
        // a width change keeps the same tab centred.
        if (this.getMeasuredWidth() > 0) {
            this.pendingScroll = -1.0F;
            int scroll = TabLayout.this.scrollXForPosition(scrollOffset);
            if (scroll < 0) {
                return;
            }
            // HorizontalScrollView clamps scrollX against the current widths of itself and its
            // child, so both right edges are moved to the measured widths before setScrollX.
            this.updateLayoutBounds();
            this.setScrollX(scroll);
        }
    }

    public final void updateLayoutBounds() {
        int starts = this.getLeft();
        // Only the right edges move, so each width becomes its measured width ahead of the next
        // layout.
        this.setRight(starts + this.getMeasuredWidth());
        this.tabContainer.setRight(this.tabContainer.getLeft() + this.tabContainer.getMeasuredWidth());
    }

    // Scroll position that centres the tab at the given fractional index, or -1 if there is no such tab
    public final int scrollXForPosition(float scrollOffset) {

        int baseIndex = (int) scrollOffset;
        TextView view = this.getTabViewAt(baseIndex);
        // getChildAt returns null outside the child range, so an index at or past the tab count
        // yields -1.
        if (view != null) {
            View right = baseIndex + 1 < this.getTabCount() ? this.getTabViewAt(baseIndex + 1) : null;
            int width = view.getMeasuredWidth();
            int rightWidth = right != null ? right.getMeasuredWidth() : 0;
            int count = 0;
            for (int index = 0; index < baseIndex; ++index) {
                TextView child = this.getTabViewAt(index);
                count += child != null ? child.getMeasuredWidth() : 0;
            }
            // Example: widths 100, 120, 80, view 200, position 1.5. Here count = 100, initialLeft
            // = 160 and offsetLeft = 60. The fraction then adds 0.5 × (120 + 80) × 0.5 = 50 before
            // MathKt.roundToInt.
            int initialLeft = count + width / 2;
            // Subtracting half the strip's own width turns the tab's centre into the scroll that
            // centres it.
            int offsetLeft = initialLeft - this.getMeasuredWidth() / 2;
            return offsetLeft + MathKt.roundToInt(scrollOffset % 1 * ((width + rightWidth) * 0.5F));
        } else {
            return -1;
        }
    }

    public final TextView getTabViewAt(int index) {
            return (TextView) tabContainer.getChildAt(index);
    }

    private int getTabCount() {
        return tabContainer.getChildCount();
    }

    public TabLayout(Context context) {
        super(context);
        // Created first because textColor and the shadow binding of every tab read it.
        this.lightTheme = new ObservableField<>(Boolean.FALSE);
        this.textColor = new ThemedColorScheme(this.lightTheme);
        this.scroll = new MutableState<>(0.0F);
        Context context1 = this.getContext();
        this.typeface = TypefaceCache.getTypeface(context1, FontIds.roboto_medium);
        this.tabMinHeight = ViewUtils.dpToPx(this, 40);
        this.pendingScroll = -1.0F;
        this.titleProvider = new AdapterTitleProvider();
        this.pagerListener = new TabsScrollListener(this);
        this.pagerPageListener = new TabsUpdateListener(this);
        this.adapterObserver = new AdapterObserver(this);
        this.setHorizontalScrollBarEnabled(false);
        // The strip is a SelectionBarView given this layout. Drawing is enabled because
        // LinearLayout skips onDraw by default.
        LinearLayout container = new SelectionBarView(this, this.getContext());
        container.setWillNotDraw(false);
        tabContainer = container;
        this.addView(tabContainer);
        // Turning off clipping lets children draw outside the container's bounds and padding.
        tabContainer.setClipChildren(false);
        tabContainer.setClipToPadding(false);
        tabContainer.setGravity(Gravity.CENTER_VERTICAL);
    }

    public final void populateTabs() {
        // The target is the pager adapter's page count, or 0 when there is no pager or adapter.
        int count = 0;
        androidx.viewpager.widget.ViewPager currentPager = this.pager;
        if (currentPager != null) {
            androidx.viewpager.widget.PagerAdapter adapter = currentPager.getAdapter();
            if (adapter != null) {
                count = adapter.getCount();
            }
        }

        LinearLayout container = this.tabContainer;
        TextView textView;
        if (this.getTabCount() > count) {
            // Surplus tabs are removed from the front; every remaining tab's title and click
            // handler are rebound below, so each position still gets the right title.
            this.tabContainer.removeViews(0, this.getTabCount() - count);
        } else {
            while (this.getTabCount() < count) {
                    // Each TextView comes from the prefetch factory, gets styled, then goes to the
                    // factory's action and the container provider's action. The while loop ends
                    // only if these calls grow tabContainer's child count.
                    ViewFactoryProvider provider = ViewFactoryKt.getOrCreateFactory(container);
                    PrefetchViewFactory prefetchFactory = ViewFactoryKt.fromView(this).newTextView();
                    ViewFactoryProvider factory = prefetchFactory.viewCreator;
                    View view = (View) prefetchFactory.creator.invoke(factory.context);
                    TextView tabView = (TextView) view;
                    ViewStyles.applyTextStyle(tabView, this.textColor);

                    // Through ViewUtils.bind with lightTheme, TextShadowSetter clears the shadow
                    // for true and sets one for false.
                    ViewUtils.bind(tabView, this.lightTheme, TextShadowSetter.INSTANCE);
                    tabView.setMaxLines(1);
                    tabView.setAllCaps(true);
                    tabView.setMinWidth(ViewUtils.dpToPx(tabView, 80));
                    ViewUtils.setHorizontalPadding(tabView, ViewUtils.dpToPx(tabView, 16));
                    ViewUtils.setVerticalPadding(tabView, ViewUtils.dpToPx(tabView, 8));
                    tabView.setMinHeight(this.tabMinHeight);
                    tabView.setBackgroundResource(R.drawable.item_background_dark);
                    tabView.setGravity(Gravity.CENTER);
                    tabView.setTypeface(typeface);
                    factory.action.invoke(view);
                    provider.action.invoke(tabView);
            }
        }

        int i = 0;

        for (int activeTabCount = this.getTabCount(); i < activeTabCount; ++i)
        {
            // Captured per tab so each click selects its own page with a smooth scroll.
            final int index = i;
            textView = getTabViewAt(i);
            if (textView == null) {
                throw new NullPointerException();
            }

            ViewBindingsKt.setText(textView, this.titleProvider.getTitle(index));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View it) {
                    androidx.viewpager.widget.ViewPager clickedPager = TabLayout.this.pager;
                    if (clickedPager != null) {
                        clickedPager.setCurrentItem(index, true);
                    }
                }
            });
        }

        // Remeasures at the current size with exact specs, so onMeasure recomputes scrollX for the
        // new tab widths; the right edges are then synced.
        this.measure(MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), 1073741824), MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), 1073741824));
        this.updateLayoutBounds();
    }

    public final void updateFromAdapter() {
        androidx.viewpager.widget.PagerAdapter oldAdapter = this.pagerAdapter;
        if (oldAdapter != null) {
            // The observer leaves the previous adapter first, so its data changes no longer
            // rebuild these tabs.
            oldAdapter.unregisterDataSetObserver(this.adapterObserver);
        }
        androidx.viewpager.widget.ViewPager currentPager = this.pager;
        this.pagerAdapter = currentPager != null ? currentPager.getAdapter() : null;
        androidx.viewpager.widget.PagerAdapter newAdapter = this.pagerAdapter;
        if (newAdapter != null) {
            newAdapter.registerDataSetObserver(this.adapterObserver);
        }

        // Tabs are rebuilt even when the adapter is the same one as before.
        this.populateTabs();
    }

    public final void setScrollPosition(int position, float positionOffset) {
        // Infinite or NaN offsets are ignored entirely, leaving the previous position in place.
        if (!Float.isInfinite(positionOffset) && !Float.isNaN(positionOffset)) {
            this.scrollPosition = (float) position + positionOffset;
            tabContainer.invalidate();
            if (this.getMeasuredWidth() == 0) {
                // Before the first measure there are no widths to centre with, so the position is
                // queued for onMeasure.
                this.pendingScroll = this.scrollPosition;
                this.requestLayout();
            } else {
                this.pendingScroll = -1.0F;
                this.setScrollX(this.scrollXForPosition(this.scrollPosition));
            }

        }
    }

    public final void setupWithViewPager(androidx.viewpager.widget.ViewPager pager) {
        // Both listeners come off the old pager before the new one is stored. Passing null only
        // detaches, and updateFromAdapter then removes every tab because the count becomes 0.
        androidx.viewpager.widget.ViewPager oldPager = this.pager;
        if (oldPager != null) {
            TabsScrollListener listener = pagerListener;
            oldPager.removeOnPageChangeListener(listener);
        }

        oldPager = this.pager;
        if (oldPager != null) {
            androidx.viewpager.widget.ViewPager.OnAdapterChangeListener listener = pagerPageListener;
            oldPager.removeOnAdapterChangeListener(listener);
        }

        this.pager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this.pagerListener);
        }

        if (pager != null) {
            androidx.viewpager.widget.ViewPager.OnAdapterChangeListener listener = this.pagerPageListener;
            pager.addOnAdapterChangeListener(listener);
        }

        this.updateFromAdapter();
        // Starts at the pager's current page with no fraction, or at 0 without a pager.
        setScrollPosition(pager != null ? pager.getCurrentItem() : 0, 0.0F);
    }

    public final TitleProvider getTitleProvider() {
        return this.titleProvider;
    }

    public final WritableField<Boolean> getLightTheme() {
        return this.lightTheme;
    }

    public final void setTitleProvider(TitleProvider value) {
        this.titleProvider = value;
        // Titles are rebound at once for the existing tabs.
        this.populateTabs();
    }

    public static final void onAdapterChanged(TabLayout instance) {
        instance.updateFromAdapter();
    }

    public static final void onDataChanged(TabLayout instance) {
        instance.populateTabs();
    }

    // Horizontal offset in pixels of the given fractional tab position within the tab strip
    public static final float scrollOffsetOf(TabLayout instance, float scrollPosition) {
        int visibleItem = (int) scrollPosition;
        float f = (float) (scrollPosition % 1);
        int width = 0;
        for (int item = 0; item < visibleItem; ++item) {
            View v = instance.getTabViewAt(item);
            width += v != null ? v.getMeasuredWidth() : 0;
        }

        View v = instance.getTabViewAt(visibleItem);
        // Reduces to the preceding widths plus f times this tab's width: preceding 220, tab 80 and
        // position 2.5 give 260. A whole position or a missing tab gives just the preceding sum.
        return f == 0.0F || v == null ? (float) width : (float) width + f * (float) (width + v.getMeasuredWidth() - width);


    }

    public static final void onPagerScrolled(TabLayout instance, int position, float offset) {
        instance.setScrollPosition(position, offset);
    }

    public interface TitleProvider {
        /**
         * Returns the title for a page position as a field, which populateTabs binds to that tab's
         * text.
         */
        Field2<CharSequence> getTitle(int position);
    }

    public final class AdapterTitleProvider implements TitleProvider {
        @Override
        public Field2<CharSequence> getTitle(int position) {
            CharSequence sequence;
            androidx.viewpager.widget.PagerAdapter adapter = TabLayout.this.pagerAdapter;
            // Without an adapter the title is null; either value is passed to
            // ParcelUtil.findOrCreateField.
            if (adapter != null) {  sequence = adapter.getPageTitle(position); } else { sequence = null; }
            return ParcelUtil.findOrCreateField(sequence);
        }
    }
}
