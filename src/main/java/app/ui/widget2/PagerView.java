/*
 * A ViewPager that publishes its page count and fractional scroll position as observable fields.
 * setAdapter wraps each adapter in PagerAdapterWrapper, which forwards every call to the delegate.
 * The wrapper also keeps soft references to instantiated page objects keyed by position and
 * refreshes pageCount when the delegate or the wrapper reports a data change. That cache lets
 * getPositionForView and getCurrentSelectedView find which page a child view belongs to.
 * pagerPosition follows scroll callbacks, and jumps made without smooth scrolling set it directly.
 */
package app.ui.widget2;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.SoftReference;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.MutableFieldFactory;
import app.dataflow.field.MutableState;

import androidx.viewpager.widget.PagerAdapter;

public class PagerView extends androidx.viewpager.widget.ViewPager {
    /**
     * Kept equal to the wrapper's getCount when an adapter is set and on data-set notifications.
     */
    public final MutableField<Integer> pageCount = MutableFieldFactory.mutableOf(0);
    public final MutableField<Float> pagerPosition = new MutableState<>(0f);
    public final androidx.viewpager.widget.ViewPager.OnPageChangeListener pageListener = new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The whole page plus the offset: page 2 scrolled a quarter of the way towards page 3
            // gives 2.25.
            pagerPosition.setValue(position + positionOffset);
        }
        @Override public void onPageScrollStateChanged(int value) {
        }
        @Override public void onPageSelected(int value) {
        }
    };
    /**
     * True from attach until the next layout pass. While it is true, setCurrentItem(int) jumps
     * without smooth scrolling; afterwards it scrolls smoothly.
     */
    public boolean laidOut = true;

    public PagerView(Context context) {
        super(context);
        super.addOnPageChangeListener(pageListener);
    }

    @Override public PagerAdapterWrapper getAdapter() {
        return (PagerAdapterWrapper) super.getAdapter();
    }

    /**
     * Each child is checked through getPositionForView, which throws if that child's page object
     * is not found in the cache.
     */
    public @Nullable View getCurrentSelectedView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getPositionForView(getChildAt(i)) == getCurrentItem()) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public Field2<Integer> getPageCount() {
        return pageCount;
    }

    public Field2<Float> getPagerPosition() {
        return pagerPosition;
    }

    public int getPositionForView(View view) {
        PagerAdapterWrapper adapter = getAdapter();
        if (adapter == null) {
            throw new IllegalStateException();
        }
        // An entry whose soft reference was cleared yields null and is skipped, so a reclaimed
        // page object can no longer be matched.
        for (int i = 0; i < adapter.cache.size(); i++) {
            long position = adapter.cache.keyAt(i);
            Object object = adapter.cache.get(position).get();
            if (object != null && adapter.delegate.isViewFromObject(view, object)) {
                return (int) position;
            }
        }
        throw new IllegalStateException("View cannot be found");
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Detaches the old wrapper. Clearing pager stops it writing pageCount, and unregistering
        // its observer stops delegate changes from reaching it.
        if (getAdapter() != null) {
            getAdapter().pager = null;
            getAdapter().delegate.unregisterDataSetObserver(getAdapter().observer);
        }
        if (adapter == null) {
            super.setAdapter(null);
        } else {
            PagerAdapterWrapper wrapped = new PagerAdapterWrapper(adapter);
            super.setAdapter(wrapped);
            if (wrapped.pager != null) {
                wrapped.pager = null;
            }
            // pageCount is set directly here. pager is linked afterwards, so later changes reach
            // pageCount through onSourceChanged.
            pageCount.setValue(wrapped.getCount());
            wrapped.pager = this;
        }
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, !laidOut);
    }

    /** The name the pickers use for setCurrentItem(page, smoothScroll). */
    public void setCurrentPage(int page, boolean smoothScroll) {
        setCurrentItem(page, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        if (!smoothScroll) {
            // A smooth scroll updates pagerPosition through onPageScrolled, while a jump sets it
            // to the item: 3 becomes 3.0.
            pagerPosition.setValue((float) item);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        laidOut = true;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        laidOut = false;
    }

    public static final class PagerAdapterWrapper extends PagerAdapter {

        @NonNull
        public final PagerAdapter delegate;
        /**
         * Page objects by position, held softly so they can be reclaimed. instantiateItem fills it
         * and destroyItem empties it.
         */
        public final androidx.collection.LongSparseArray<SoftReference<Object>> cache = new androidx.collection.LongSparseArray<>();
        @Nullable public PagerView pager;
        private final AdapterObserver observer;

        public PagerAdapterWrapper(@NonNull PagerAdapter delegate) {
            this.delegate = delegate;
            this.observer = new AdapterObserver(this);
            delegate.registerDataSetObserver(observer);
        }

        /**
         * Notifies the pager of the change and refreshes pageCount. The flag is true when the
         * delegate itself reported the change through AdapterObserver. The delegate is notified
         * only when the flag is false, since notifying it from its own callback would call back
         * here again without end.
         */
        public final void onSourceChanged(boolean unregister) {
            super.notifyDataSetChanged();
            if (!unregister) {
                delegate.notifyDataSetChanged();
            }
            if (pager != null) {
                pager.pageCount.setValue(getCount());
            }
        }

        @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            delegate.destroyItem(container, position, object);
            cache.remove(position);
        }

        @Override public void finishUpdate(@NonNull ViewGroup container) {
            delegate.finishUpdate(container);
        }

        @Override public int getCount() {
            return delegate.getCount();
        }

        @Override public int getItemPosition(@NonNull Object object) {
            return delegate.getItemPosition(object);
        }

        @Nullable
        @Override public CharSequence getPageTitle(int position) {
            return delegate.getPageTitle(position);
        }

        @Override public float getPageWidth(int position) {
            return delegate.getPageWidth(position);
        }

        @NonNull
        @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object object = delegate.instantiateItem(container, position);
            // Keyed by position so that getPositionForView can map a child view back to its page.
            cache.put(position, new SoftReference<>(object));
            return object;
        }

        @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return delegate.isViewFromObject(view, object);
        }

        /**
         * A change announced on the wrapper is pushed to the delegate too, and the delegate's
         * observer then calls onSourceChanged(true).
         */
        @Override public void notifyDataSetChanged() {
            onSourceChanged(false);
        }

        @Override public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            delegate.restoreState(state, loader);
        }

        @Override public @Nullable Parcelable saveState() {
            return delegate.saveState();
        }

        @Deprecated
        @Override public void setPrimaryItem(@NonNull View container, int position, @NonNull Object object) {
            delegate.setPrimaryItem(container, position, object);
        }

        @Override public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            delegate.setPrimaryItem(container, position, object);
        }

        @Deprecated
        @Override public void startUpdate(@NonNull View container) {
            delegate.startUpdate(container);
        }

        @Override public void startUpdate(@NonNull ViewGroup container) {
            delegate.startUpdate(container);
        }

    }
}
