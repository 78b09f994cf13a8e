/*
 * Pager adapter that creates page views through the subclass and keeps each page's view hierarchy
 * state by position, so a destroyed page comes back in its former state when recreated.
 * instantiateItem builds a view, restores any saved state and queues it. finishUpdate attaches
 * queued views to the container. destroyItem saves the state, removes the view and calls
 * destroyPage. saveState and restoreState carry the states as nested Bundles keyed by decimal
 * position and view-id strings.
 */
package f.a.a.i.parcel;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.util.function.Transform;
import androidx.viewpager.widget.PagerAdapter;

public abstract class SparseStatePagerAdapter extends PagerAdapter {
    /**
     * Each key must parse as an int, and one non-numeric key makes the whole result null. Values
     * go through transform, which may yield null entries.
     */
    public static <T> SparseArray<T> bundleToSparseArray(Bundle bundle, Transform<Parcelable, T> transform) {
        SparseArray<T> sparseArray = new SparseArray<>();
        for (String key : bundle.keySet()) {
            Integer index;
            try {
                index = Integer.valueOf(key);
            } catch (NumberFormatException e) {
                return null;
            }
            sparseArray.put(index, transform.apply(bundle.getParcelable(key)));
        }
        return sparseArray;
    }

    /**
     * Null values are skipped, and keys become decimal strings, for example 3 becomes "3", which
     * bundleToSparseArray parses back.
     */
    public static <T> Bundle sparseArrayToBundle(SparseArray<T> sparseArray, Transform<T, Parcelable> transform) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < sparseArray.size(); i++) {
            int keyAt = sparseArray.keyAt(i);
            T valueAt = sparseArray.valueAt(i);
            if (valueAt != null) {
                bundle.putParcelable(String.valueOf(keyAt), transform.apply(valueAt));
            }
        }
        return bundle;
    }

    /**
     * Views created by instantiateItem but not yet added to the container; finishUpdate empties
     * this list.
     */
    public final List<View> attachedViews = new ArrayList<>();
    /**
     * Maps position to view id to saved state. An entry is read but not removed on restore, so it
     * stays until destroyItem overwrites it or restoreState replaces the map.
     */
    public final SparseArray<SparseArray<Parcelable>> savedStates = new SparseArray<>();

    public abstract View createItemView(ViewGroup parent, int position);

    @Override
    public final void destroyItem(ViewGroup container, int position, Object item) {
        View view = (View) item;
        SparseArray<Parcelable> state = new SparseArray<>(); // states of all child views of the removed view
        view.saveHierarchyState(state);
        savedStates.put(position, state);
        container.removeView(view);
        destroyPage(container, position, item);
    }

    /**
     * Called after the item view of position was saved and removed. Does nothing here.
     */
    public void destroyPage(ViewGroup container, int position, Object object) {
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        // Ensure all added items are attached to the container
        for (int i = 0; i < attachedViews.size(); i++) {
            // A view that already has a parent is left alone, since addView throws for a child
            // that has a parent.
            if (attachedViews.get(i).getParent() == null) {
                container.addView(attachedViews.get(i));
            }
        }
        attachedViews.clear();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = createItemView(container, position);
        SparseArray<Parcelable> savedState = savedStates.get(position);
        if (savedState != null) {
            view.restoreHierarchyState(savedState);
        }

        // The view is attached to the container later, in b()
        attachedViews.add(view);
        // The view itself is the page object, matching the identity test in isViewFromObject.
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        SparseArray<SparseArray<Parcelable>> savedStates;
        // A non-Bundle state restores nothing. For a Bundle, the loader is set first so that
        // nested Parcelables of app classes can be unparcelled.
        if (state instanceof Bundle) {
            ((Bundle) state).setClassLoader(loader);
            savedStates = bundleToSparseArray((Bundle) state, parcelable ->
                    parcelable instanceof Bundle
                        ? bundleToSparseArray((Bundle) parcelable, ParcelableCasterAlt.INSTANCE) : null);
        } else {
            savedStates = null;
        }
        // Only a fully parsed result replaces the current states. Positions whose inner value was
        // not a Bundle or did not parse are dropped.
        if (savedStates != null) {
            this.savedStates.clear();
            for (int i = 0; i < savedStates.size(); i++) {
                SparseArray<Parcelable> valueAt = savedStates.valueAt(i);
                if (valueAt != null) {
                    this.savedStates.put(savedStates.keyAt(i), valueAt);
                }
            }
        }
    }

    @Override
    public Parcelable saveState() {
        return sparseArrayToBundle(savedStates, array -> sparseArrayToBundle(array, ParcelableCaster.INSTANCE));
    }
}
