/*
 * Helpers for view-based transitions: shared interpolator instances and searches over a view
 * hierarchy. getVisibleViews collects, through collectVisibleViews, the views that cover what lies
 * beneath them. filterViewsByPosition narrows such a list by screen position and orders it.
 * findTransitionViews maps transition names to views. The searches change no view state except by
 * calling refresh on Refreshable views.
 */
package f.a.a.i.animation;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import app.ui.util.ListPools;
import app.ui.util.Refreshable;
import app.ui.util.ViewIds;

import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TransitionUtils {
    /**
     * Shared instances that animations reuse instead of allocating a new interpolator each time.
     */
    public static final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    static {
        new AccelerateInterpolator(1.75f);
    }

    public static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    @SuppressWarnings("unused")
    public static final DecelerateInterpolator DECELERATE_FAST_INTERPOLATOR = new DecelerateInterpolator(1.75f);
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator();

    /**
     * Collects visible views that cover what is below them: {@link Opaquable} views reporting opaque,
     * views tagged with a Boolean under {@code isUiBlock}, view groups with a visible background and
     * all other non-group views. View groups that do not cover are searched recursively.
     * Views contained in {@code hiddenViews} are skipped.
     */
    public static void collectVisibleViews(List<View> views, View view, Set<View> hiddenViews) {
        // A hidden or non-VISIBLE view is skipped together with its whole subtree.
        if ((hiddenViews == null || !hiddenViews.contains(view)) && (view.getVisibility() == View.VISIBLE)) {
            boolean hiderView;
            // The Opaquable answer comes first, then a Boolean isUiBlock tag, then the background
            // test for groups. A false tag on a plain view drops it entirely, since it is neither
            // added nor searched.
            if (view instanceof Opaquable) {
                hiderView = ((Opaquable) view).isOpaque();
            } else if (ViewUtils.getTag(view, ViewIds.isUiBlock) instanceof Boolean) {
                hiderView = (boolean) (Boolean) ViewUtils.getTag(view, ViewIds.isUiBlock);
            } else if (view instanceof ViewGroup) {
                Drawable background = view.getBackground();
                // From API 19, a LayerDrawable covers when it has any layer, and other drawables
                // cover when getAlpha() is above 0. Before API 19, only a ColorDrawable is
                // checked, by its color's alpha, and any other visible drawable counts as
                // covering. For example, a transparent ColorDrawable there makes the group's
                // children be searched.
                hiderView = (background != null) && background.isVisible()
                        && (Build.VERSION.SDK_INT >= 19
                                ? (background instanceof LayerDrawable
                                        ? ((LayerDrawable) background).getNumberOfLayers() > 0
                                        : background.getAlpha() > 0)
                                : !(background instanceof ColorDrawable)
                                        || Color.alpha(((ColorDrawable) background).getColor()) > 0);
            } else {
                // Non-group views are added without looking at their background.
                hiderView = true;
            }
            // A covering view is added whole, and its children are not visited.
            if (hiderView) {
                views.add(view);
            } else if (view instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    collectVisibleViews(views, viewGroup.getChildAt(i), hiddenViews);
                }
            }
        }
    }

    /**
     * Keeps views whose vertical center lies within the given limits and, when {@code strict},
     * that overlap the target view on screen. The result is sorted top to bottom, then left to right.
     */
    public static List<View> filterViewsByPosition(View targetView, List<View> views, boolean strict, Float topLimit, Float bottomLimit) {
        List<View> filteredViews = new ArrayList<>(views.size());
        final HashMap<View, int[]> viewLocations = new HashMap<>(views.size());

        int[] targetViewArray = new int[2];
        targetView.getLocationOnScreen(targetViewArray);
        for (int i = 0; i < views.size(); i++) {
            int[] viewArray = new int[2];
            View view = views.get(i);
            view.getLocationOnScreen(viewArray);

            // The vertical center is the screen top plus half the height, rounded down. topLimit
            // is inclusive, bottomLimit is exclusive, and a null limit means no bound. Example:
            // top 100 and height 51 give center 125, which is kept for topLimit 125 but dropped
            // for bottomLimit 125.
            if ((topLimit == null) || (viewArray[1] + (view.getHeight() / 2) >= topLimit)) {
                if ((bottomLimit == null) || (viewArray[1] + (view.getHeight() / 2) < bottomLimit)) {
                    // Strict mode needs a true rectangle overlap with the target's on-screen
                    // bounds, so a view that only touches an edge of the target is dropped.
                    if (!strict
                            || (viewArray[0] < (targetViewArray[0] + targetView.getWidth())
                                    && (viewArray[0] + view.getWidth()) > targetViewArray[0]
                                    && viewArray[1] < (targetViewArray[1] + targetView.getHeight())
                                    && (viewArray[1] + view.getHeight()) > targetViewArray[1])) {
                        filteredViews.add(view);
                        viewLocations.put(view, viewArray);
                    }
                }
            }
        }
        // Sorted by on-screen top, then left. Views at the same top-left keep their input order
        // because Collections.sort is stable.
        Collections.sort(filteredViews, (a, b) ->
                viewLocations.get(a)[1] == viewLocations.get(b)[1]
                        ? Integer.compare(viewLocations.get(a)[0], viewLocations.get(b)[0])
                        : Integer.compare(viewLocations.get(a)[1], viewLocations.get(b)[1]));

        return filteredViews;
    }

    /**
     * Collects visible views of a view hierarchy that have a transition name, keyed by that name.
     * The first view found for a transition name is kept. {@link Refreshable} views are refreshed on the way.
     */
    public static @TargetApi(21) Map<String, View> findTransitionViews(View view) {
        final HashMap<String, View> transitionViews = new HashMap<>();
        // The pooled list serves as an explicit stack and goes back to the pool in finally, even
        // if a refresh throws; only the map is returned.
        final List<View> buffer = ListPools.arrayListPool.acquire();
        try {
            buffer.add(view);
            while (!buffer.isEmpty()) {
                final View currentView = buffer.remove(buffer.size() - 1);
                // The root is processed even when it is not visible; any other view that is not
                // VISIBLE is skipped along with its subtree.
                if ((currentView == view) || (currentView.getVisibility() == View.VISIBLE)) {
                    // Refresh runs before the transition name and children are read.
                    if (currentView instanceof Refreshable) {
                        ((Refreshable) currentView).refresh();
                    }
                    if ((currentView.getTransitionName() != null)
                            && !transitionViews.containsKey(currentView.getTransitionName())) {
                        transitionViews.put(currentView.getTransitionName(), currentView);
                    }
                    if (currentView instanceof ViewGroup) {
                        final ViewGroup viewGroup = (ViewGroup) currentView;
                        // Children are pushed last to first so that child 0 pops first, giving a
                        // pre-order walk in child order; that order decides which view wins a
                        // duplicate name.
                        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                            buffer.add(viewGroup.getChildAt(i));
                        }
                    }
                }
            }
        } finally {
            ListPools.arrayListPool.release((java.util.ArrayList) buffer);
        }
        return transitionViews;
    }

    public static List<View> getVisibleViews(View parent, Set<View> hiddenViews) {
        List<View> visibleViews = new ArrayList<>();
        collectVisibleViews(visibleViews, parent, hiddenViews);
        return visibleViews;
    }

    /**
     * Lets a view state for itself whether it covers what is below; collectVisibleViews checks
     * this before any tag or background.
     */
    public interface Opaquable {
        boolean isOpaque();
    }
}
