/*
 * Pager listener that records each selected page index into the shared IntCell, which
 * createPagerView reads to pick the starting page; the other constructor arguments are not kept.
 */
package app.display.sync;

import android.content.Context;

import app.filter.ui.FilterAggregator;
import app.sorting.sorter.SorterState;
import app.holder.IntCell;

public final class PageSelectionListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    public final IntCell pagerPosition;

    public PageSelectionListener(Context context, FilterAggregator filterAggregator, SorterState sorterState, DisplayInfoHolder displayInfoHolder, IntCell pagerPosition) {
        this.pagerPosition = pagerPosition;
    }

    @Override
    public void onPageSelected(int position) {
        // The cell holds an Integer, so the index is boxed.
        this.pagerPosition.value = Integer.valueOf(position);
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
