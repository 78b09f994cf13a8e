/*
 * Before each draw, walks the group's children and decides once per child id whether to run an
 * entrance animation. An IdProvider turns children into long ids, the EntranceAction runs the
 * animation, and animatedIds records every id already handled, which the action may also read. A
 * view tag limits each group to one animator, and the listener removes itself once the group has
 * been garbage collected. With initialPass set, the first draw only records the children already
 * showing.
 */
package app.ui.entrance;

import app.util.ViewUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import app.ui.theme.ViewIds;

import java.lang.ref.WeakReference;

import androidx.collection.LongSparseArray;

/**
 * Animates the entrance of new views in a {@link ViewGroup}.
 */
public class ChildEntranceAnimator<VG extends ViewGroup> implements ViewTreeObserver.OnPreDrawListener {

    public interface IdProvider<VG extends ViewGroup> {
        long getItemId(ChildEntranceAnimator<? extends VG> childEntranceAnimator, VG viewGroup, View child);
    }

    public interface EntranceAction<VG extends ViewGroup> {
        void animateChild(ChildEntranceAnimator<? extends VG> childEntranceAnimator, VG viewGroup, View child);
    }

    /**
     * Weak so the listener does not keep the group alive; onPreDraw treats a cleared reference as
     * the signal to unregister.
     */
    public final WeakReference<VG> groupRef;
    public final IdProvider<? super VG> idProvider;
    public final EntranceAction<? super VG> entranceAction;
    public final ViewTreeObserver treeObserver;

    /**
     * Only the presence of a key matters; the stored value is always true.
     */
    public final LongSparseArray<Boolean> animatedIds = new LongSparseArray<>();

    public boolean initialPass;

    public ChildEntranceAnimator(VG viewGroup, IdProvider<? super VG> idProvider, EntranceAction<? super VG> entranceAction, boolean initialPass) {
        // Registration is exclusive: the tag holds this animator until onPreDraw unregisters it
        // after the group is collected.
        if (ViewUtils.getTag(viewGroup, ViewIds.childEntranceAnimator) != null) {
            throw new IllegalArgumentException("The given view group has already a child entrance animator. " +
                    "Unregister it first!");
        }
        this.groupRef = new WeakReference<>(viewGroup);
        this.idProvider = idProvider;
        this.entranceAction = entranceAction;
        synchronized (viewGroup) {
            viewGroup.setTag(ViewIds.childEntranceAnimator, this);
        }
        // Kept so the listener can still be removed after the group itself is gone.
        treeObserver = viewGroup.getViewTreeObserver();
        treeObserver.addOnPreDrawListener(this);
        this.initialPass = initialPass;
    }

    public boolean isUnseenId(long id) {
        // -1 means the child has no id; such children are never recorded and never animated.
        return id != -1L && animatedIds.get(id, null) == null;
    }

    @Override
    public boolean onPreDraw() {
        VG viewGroup = groupRef.get();
        final boolean unregister;
        if (viewGroup == null) {
            unregister = true;
        } else {
            unregister = false;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                long childId = idProvider.getItemId(this, viewGroup, child);
                if (isUnseenId(childId)) {
                    // Hidden children stay unrecorded so they can animate when first shown, except
                    // in the initial pass, where they count as already present.
                    if (!isShownInHierarchy(child)) {
                        if (initialPass) {
                            // We can safely assume, that this element will not be animated
                            animatedIds.put(childId, true);
                        }
                        continue;
                    }
                    animatedIds.put(childId, true);
                    if (initialPass) continue;

                    int dBottom = child.getBottom();
                    int dTop = viewGroup.getHeight() - child.getTop();
                    int dRight = child.getRight();
                    int dLeft = viewGroup.getWidth() - child.getLeft();

                    int dVer = Math.min(dBottom, dTop);
                    int dHor = Math.min(dRight, dLeft);

                    // min is how far the child reaches into the group from its nearest edge. For
                    // example, with group height 1000 and child top 990, dTop is 10, so the child
                    // is recorded but not animated. Only a child reaching more than 20 px past
                    // every edge animates.
                    int min = Math.min(dVer, dHor);
                    if (min > 20) {
                        entranceAction.animateChild(this, viewGroup, child);
                    }
                }
            }
            if (initialPass) {
                initialPass = false;
            }
        }
        if (unregister) {
            VG group = groupRef.get();
            if (group != null) {
                synchronized (group) {
                    group.setTag(ViewIds.childEntranceAnimator, null);
                }
                group.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            if (treeObserver.isAlive()) {
                treeObserver.removeOnPreDrawListener(this);
            }
        }
        // Returning true lets the current frame draw.
        return true;
    }

    public final boolean isShownInHierarchy(View view) {
        ViewParent parent = view.getParent();
        // Recurses through View parents and stops at the first parent that is not a View, such as
        // the view root.
        return view.getVisibility() == View.VISIBLE && (!(parent instanceof View) || isShownInHierarchy((View) parent));
    }
}
