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

import k3.c0.a.a;

/**
 * Exposes the page count and the fractional scroll position as observable fields. The adapter is
 * wrapped so that views can be mapped back to positions.
 */
public class PagerView extends k3.c0.a.b {
    public final MutableField<Integer> pageCount = MutableFieldFactory.mutableOf(0);
    public final MutableField<Float> pagerPosition = new MutableState<>(0f);
    public final k3.c0.a.b.i pageListener = new k3.c0.a.b.i() {
        @Override public void a(int position, float positionOffset, int positionOffsetPixels) {
            // Position plus offset, so page 2 with offset 0.25 gives 2.25.
            pagerPosition.setValue(position + positionOffset);
        }
        @Override public void b(int value) {
        }
        @Override public void c(int value) {
        }
    };
    /**
     * True from attach until the next layout. While true, setCurrentItem jumps instead of
     * scrolling smoothly.
     */
    public boolean laidOut = true;

    public PagerView(Context context) {
        super(context);
        super.h(pageListener);
    }

    @Override public PagerAdapterWrapper getAdapter() {
        return (PagerAdapterWrapper) super.getAdapter();
    }

    /**
     * Returns null when no child is at the current item.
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

    /**
     * Throws when no adapter is set or no cached page object matches the view. Entries whose soft
     * reference was cleared are skipped.
     */
    public int getPositionForView(View view) {
        PagerAdapterWrapper adapter = getAdapter();
        if (adapter == null) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < adapter.cache.k(); i++) {
            long position = adapter.cache.h(i);
            Object object = adapter.cache.f(position).get();
            if (object != null && adapter.delegate.l(view, object)) {
                // The key was stored from an int position, so the cast does not truncate.
                return (int) position;
            }
        }
        throw new IllegalStateException("View cannot be found");
    }

    @Override
    public void setAdapter(a adapter) {
        // Unlinks the previous wrapper so that its data changes stop updating this pager's page
        // count.
        if (getAdapter() != null) {
            getAdapter().pager = null;
        }
        if (adapter == null) {
            super.setAdapter(null);
        } else {
            PagerAdapterWrapper wrapped = new PagerAdapterWrapper(adapter);
            super.setAdapter(wrapped);
            if (wrapped.pager != null) {
                wrapped.pager = null;
            }
            // The initial count is published here. Later changes arrive through onSourceChanged
            // once the pager is linked.
            pageCount.setValue(wrapped.c());
            wrapped.pager = this;
        }
    }

    @Override
    public void setCurrentItem(int item) {
        F(item, !laidOut);
    }

    @Override
    public void F(int item, boolean smoothScroll) {
        G = false;
        G(item, smoothScroll, false, 0);
        // A jump sets the whole item index at once. Smooth moves update pagerPosition through the
        // page listener.
        if (!smoothScroll) {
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

    /**
     * Forwards every call to the delegate. It keeps soft references to page objects by position
     * and pushes page-count changes to the linked pager.
     */
    public static final class PagerAdapterWrapper extends a {

        @NonNull
        public final a delegate;
        public final k3.f.e<SoftReference<Object>> cache = new k3.f.e<>();
        @Nullable public PagerView pager;

        public PagerAdapterWrapper(@NonNull a delegate) {
            this.delegate = delegate;
            AdapterObserver observer = new AdapterObserver(this);
            delegate.l.registerObserver(observer);
        }

        public final void onSourceChanged(boolean unregister) {
            super.p();
            // When called from the delegate's observer, the delegate is not notified back.
            if (!unregister) {
                delegate.p();
            }
            if (pager != null) {
                pager.pageCount.setValue(c());
            }
        }

        @Override public void a(@NonNull ViewGroup container, int position, @NonNull Object object) {
            delegate.a(container, position, object);
            // Drops the reference for the removed position.
            cache.j(position);
        }

        @Override public void b(@NonNull ViewGroup container) {
            delegate.b(container);
        }

        @Override public int c() {
            return delegate.c();
        }

        @Override public int d(@NonNull Object object) {
            return delegate.d(object);
        }

        @Nullable
        @Override public CharSequence e(int position) {
            return delegate.e(position);
        }

        @Override public float f(int position) {
            return delegate.f(position);
        }

        @NonNull
        @Override public Object k(@NonNull ViewGroup container, int position) {
            Object object = delegate.k(container, position);
            cache.i(position, new SoftReference<>(object));
            return object;
        }

        @Override public boolean l(@NonNull View view, @NonNull Object object) {
            return delegate.l(view, object);
        }

        @Override public void p() {
            onSourceChanged(false);
        }

        @Override public void q(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            delegate.q(state, loader);
        }

        @Override public @Nullable Parcelable s() {
            return delegate.s();
        }

        @Deprecated
        @Override public void t(@NonNull View container, int position, @NonNull Object object) {
            delegate.t(container, position, object);
        }

        @Override public void w(@NonNull ViewGroup container, int position, @NonNull Object object) {
            delegate.w(container, position, object);
        }

        @Deprecated
        @Override public void x(@NonNull View container) {
            delegate.x(container);
        }

        @Override public void z(@NonNull ViewGroup container) {
            delegate.z(container);
        }

    }
}
