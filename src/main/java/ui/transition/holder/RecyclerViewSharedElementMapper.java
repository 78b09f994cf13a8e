/*
 * Shared-element mapping for screens whose shared items live in a RecyclerView. collectViewInfos
 * snapshots the list's child views and tags each with its adapter view type. createViewForItem
 * later creates and binds a fresh holder of that type for a presented object. mapUnmatchedViews
 * handles presented objects with no visible counterpart: it finds each one's adapter position
 * through getItems and isSameItem, sizes a detached item view after a visible sibling or the
 * grid's span layout, and places it at the rectangle ViewUtils.getItemRects reports. Subclasses
 * supply getRecyclerView and either getItems or their own indexOfItem.
 */
package ui.transition.holder;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.stack2.StackScreen;
import app.dataflow.operators.ParcelUtil;
import app.util.ViewUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.collection.SparseArrayCompat;

public abstract class RecyclerViewSharedElementMapper<T extends StackScreen, O> extends SharedElementMapper<T, O> {
    public RecyclerViewSharedElementMapper(String extraKey) {
        super(extraKey);
    }

    @Override
    public HashMap<ViewInfoHolder, ViewInfoHolder> mapUnmatchedViews(T screen, View window, HashMap<ViewInfoHolder, O> unmatchedItemHolders) {
        RecyclerView recyclerView = getRecyclerView(screen);
        // With no laid-out children there is nothing to measure against, so null is returned and
        // mapTransitionValues adds no fitted views.
        if (recyclerView.getChildCount() <= 0) {
            return null;
        }
        // Caches keyed by adapter view type: one created ViewHolder that is rebound for every item
        // of that type, and the first visible child of that type, whose size stands in for the
        // item's size.
        SparseArrayCompat<RecyclerView.ViewHolder> matchingTargetViewHolders = new SparseArrayCompat<>(1);
        SparseArrayCompat<View> matchingTargetViews = new SparseArrayCompat<>(1);
        // Maps adapter position to the entering holder. Objects not found in the list (index -1)
        // are dropped; if two entering holders resolve to the same position, the one iterated
        // later replaces the earlier.
        HashMap<Integer, ViewInfoHolder> itemIndices = new HashMap<>(unmatchedItemHolders.size());
        Iterator<Map.Entry<ViewInfoHolder, O>> it = unmatchedItemHolders.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<ViewInfoHolder, O> next = it.next();
            int itemIndex = indexOfItem(screen, next.getValue());
            if (itemIndex >= 0) {
                itemIndices.put(Integer.valueOf(itemIndex), next.getKey());
            }
        }
        // Rectangles for the collected indices, keyed by index; the loop below reads entries 0 and
        // 1 of each array as the x and y where the item view is placed.
        HashMap<Integer, int[]> fitRects = (HashMap<Integer, int[]>) ViewUtils.getItemRects(recyclerView, itemIndices.keySet(), true);
        HashMap<ViewInfoHolder, ViewInfoHolder> fitViewHolders = new HashMap<>(fitRects.size());
        Iterator<Map.Entry<Integer, int[]>> it2 = fitRects.entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry<Integer, int[]> next2 = it2.next();
            int[] imageFitRect = next2.getValue();
            ViewInfoHolder targetHolder = (ViewInfoHolder) itemIndices.get(next2.getKey());
            int itemIndex2 = next2.getKey().intValue();
            int targetViewType = recyclerView.getAdapter().getItemViewType(itemIndex2);
            RecyclerView.ViewHolder viewHolder = matchingTargetViewHolders.get(targetViewType);
            if (viewHolder == null) {
                viewHolder = recyclerView.getAdapter().createViewHolder(recyclerView, targetViewType);
                matchingTargetViewHolders.put(targetViewType, viewHolder);
            }
            // Fallback size: the entering holder's scaled size truncated to whole pixels, e.g.
            // 200.7 becomes 200. It is kept when no same-type child exists and the layout manager
            // is neither grid kind.
            float originalWidth = (int) targetHolder.getScaledWidth();
            float originalHeight = (int) targetHolder.getScaledHeight();
            if (matchingTargetViews.get(targetViewType) != null) {
                View matchingTargetView = matchingTargetViews.get(targetViewType);
                originalWidth = (float) matchingTargetView.getWidth();
                originalHeight = (float) matchingTargetView.getHeight();
            } else {
                boolean found = false;
                int childIndex = 0;
                // Linear scan of the laid-out children for the first one with the same view type;
                // the hit is cached so later items of that type skip the scan.
                while (true) {
                    if (childIndex >= recyclerView.getChildCount()) {
                        break;
                    } else if (recyclerView.getChildViewHolder(recyclerView.getChildAt(childIndex)).getItemViewType() != targetViewType) {
                        childIndex++;
                    } else {
                        View matchingTargetView2 = recyclerView.getChildAt(childIndex);
                        found = true;
                        originalWidth = (float) matchingTargetView2.getWidth();
                        originalHeight = (float) matchingTargetView2.getHeight();
                        matchingTargetViews.put(targetViewType, matchingTargetView2);
                        break;
                    }
                }
                if (!found) {
                    // No laid-out child of this view type: estimate the size from the grid's span layout
                    if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                        // Width is the span's share of the padded inner width in integer
                        // arithmetic, and the height keeps the entering holder's aspect ratio.
                        // E.g. width 1080, padding 16+16, span count 3, span size 1: 1*1048/3 =
                        // 349; for a 200x300 holder the height is 300*349/200 = 523.5, truncated
                        // to 523.
                        int itemWidth = (gridLayoutManager.getSpanSizeLookup().getSpanSize(itemIndex2) * (recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight())) / gridLayoutManager.getSpanCount();
                        originalWidth = (float) itemWidth;
                        originalHeight = (float) ((int) ((targetHolder.getScaledHeight() * ((float) itemWidth)) / targetHolder.getScaledWidth()));
                    } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                        // Each staggered column gets an equal share, e.g. 1048/2 = 524 for two
                        // spans, and the height again follows the entering aspect ratio.
                        originalWidth = (float) ((recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()) / staggeredGridLayoutManager.getSpanCount());
                        originalHeight = (float) ((int) ((targetHolder.getScaledHeight() * originalWidth) / targetHolder.getScaledWidth()));
                    }
                }
            }
            // Binding before measuring lets this item's own content drive the layout; laying out
            // at 0,0 gives the detached view bounds that captureLocated reads.
            recyclerView.getAdapter().bindViewHolder(viewHolder, itemIndex2);
            viewHolder.itemView.measure(View.MeasureSpec.makeMeasureSpec((int) originalWidth, 1073741824), View.MeasureSpec.makeMeasureSpec((int) originalHeight, 1073741824));
            viewHolder.itemView.layout(0, 0, viewHolder.itemView.getMeasuredWidth(), viewHolder.itemView.getMeasuredHeight());
            // captureLocated derives the location from the view's own bounds because the view is
            // not attached; the two translations then move its scaled top-left onto the reported
            // rectangle, e.g. scaled left 0 and x 40 shift it by 40.
            ViewInfoHolder viewInfoHolder = ViewInfoHolder.captureLocated(viewHolder.itemView);
            viewInfoHolder.translateX((-viewInfoHolder.getScaledLeft()) + ((float) imageFitRect[0]));
            viewInfoHolder.translateY((-viewInfoHolder.getScaledTop()) + ((float) imageFitRect[1]));
            // Recorded so createViewForItem can later create a holder of the same view type.
            viewInfoHolder.putExtra("EXTRA_VIEW_TYPE", Integer.valueOf(targetViewType));
            // Only a capture carrying this mapper's extra can be matched later, so other captures
            // are left out of the result.
            if (viewInfoHolder.getExtra(this.extraKey) != null) {
                fitViewHolders.put(targetHolder, viewInfoHolder);
            }
        }
        return fitViewHolders;
    }

    public abstract RecyclerView getRecyclerView(T screen);

    /**
     * Matching rule used by indexOfItem: null-safe equality by default; a subclass may override it
     * for a looser identity.
     */
    public boolean isSameItem(Object presentedObject, O targetPresentedObject) {
        return ParcelUtil.nullSafeEquals(presentedObject, targetPresentedObject);
    }

    /**
     * Returns the first position whose item matches, or -1 when none does or the list is empty.
     */
    public int indexOfItem(T screen, O targetPresentedObject) {
        List<?> items = getItems(screen);
        for (int i = 0; i < items.size(); i++) {
            if (isSameItem(items.get(i), targetPresentedObject)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Default has no list and throws; subclasses override it, or override indexOfItem so it is
     * never reached.
     */
    public List<?> getItems(T screen) {
        throw new UnsupportedOperationException("You must override getItems() this or getIndexInAdapter()");
    }

    @Override
    public Set<ViewInfoHolder> collectViewInfos(T screen, View window) {
        // Each view returned by ViewUtils.getChildViews is captured with its transition-named
        // descendants, then tagged with its adapter view type for mapUnmatchedViews and
        // createViewForItem.
        RecyclerView recyclerView = getRecyclerView(screen);
        Set<View> recyclerViewChildViews = ViewUtils.getChildViews(recyclerView);
        Set<ViewInfoHolder> recyclerViewChildHolders = new HashSet<>(recyclerViewChildViews.size());
        Iterator<View> it = recyclerViewChildViews.iterator();
        while (it.hasNext()) {
            recyclerViewChildHolders.add(ViewInfoHolder.capture(it.next()));
        }
        Iterator<ViewInfoHolder> it2 = recyclerViewChildHolders.iterator();
        while (it2.hasNext()) {
            ViewInfoHolder holder = it2.next();
            View holderView = holder.view;
            if (holderView != null) {
                holder.putExtra("EXTRA_VIEW_TYPE", Integer.valueOf(recyclerView.getChildViewHolder(holderView).getItemViewType()));
            } else {
                throw new IllegalStateException();
            }
        }
        return recyclerViewChildHolders;
    }

    @Override
    public View createViewForItem(T screen, ViewInfoHolder sharedViewInfoHolder, O presentedObject, boolean isEntering) {
        boolean itemFound;
        RecyclerView recyclerView = getRecyclerView(screen);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        Map<String, Object> extras = sharedViewInfoHolder.extras;
        // A new holder of the view type recorded under EXTRA_VIEW_TYPE, created for the
        // RecyclerView but not added to it.
        RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(recyclerView, extras == null ? null : (Integer) extras.get("EXTRA_VIEW_TYPE"));
        int itemIndex = indexOfItem(screen, presentedObject);
        // Bound only while the presented object is still in the list; otherwise null is returned
        // and the new holder is dropped.
        if (itemIndex >= 0) {
            recyclerView.getAdapter().bindViewHolder(viewHolder, itemIndex);
            itemFound = true;
        } else {
            itemFound = false;
        }
        if (itemFound) {
            return viewHolder.itemView;
        }
        return null;
    }
}
