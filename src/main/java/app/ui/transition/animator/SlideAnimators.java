package app.ui.transition.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.ui.overlay.stack.OverlayStack;
import f.a.a.i.animation.TransitionUtils;
import f.a.a.i.animation.ViewEnableAnimatorListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SlideAnimators extends FadeAnimators {

    @Override
    public Animator createDisappear(OverlayStack stack, View container, Set views, Float i, Float j, float k) {
      // i is ignored, j is passed on as lastFocusY and k as the duration ratio. This may return
      // null.
      return createSlideAnimator(stack.host, container, views, /* in */false,  j, k);
    }

    @Override
    public Animator createAppear(OverlayStack stack, View container, Set views, Float i, Float j, float k) {
        return createSlideAnimator(stack.host, container, views, /* in */true, j, k);
    }

    /*
     * Adds staggered slide animations of the given views to the animator set.
     *
     * @param view The view the slide distance is measured against.
     * @param in Whether we are doing an in or out transition.
     * @param above If {@code true}, the distance runs from the first view to the bottom of <b>view</b>,
     *              otherwise from the bottom of the last view to the top of <b>view</b>.
     * @param tabStack The views to slide.
     * @param animatorSet The animator to append to.
     */
    public final void staggerChildren(
            View view, boolean in, boolean above, List<View> tabStack,
            AnimatorSet animatorSet, float durationRatio) {
        if (tabStack.size() > 0) {
            // When reverse is true the delays rise from first to last. Otherwise the last view
            // starts first. Example with 3 views and a 40 ms offset: 0, 40, 80 versus 80, 40, 0.
            boolean reverse = in == above;
            // Uses the same base durations as applyTiming, so the stagger matches the slide
            // length.
            int staggerOffset =
                    computeStagger((in ? 400 : 350) * durationRatio, tabStack.size());
            int initialDelay = reverse ? 0 : ((tabStack.size() - 1) * staggerOffset);
            final int deltaY;
            final int[] p = new int[2];
            // The distance runs from the first tab's top to the view's bottom. Example: view top
            // 100, height 500, tab top 300 gives 500 - 200 = 300, so a downward slide.
            if (above) {
                tabStack.get(0).getLocationInWindow(p);
                int to = p[1];
                view.getLocationInWindow(p);
                int from = p[1];
                deltaY = view.getHeight() - (to - from);
            } else {
                View tab = tabStack.get(tabStack.size() - 1);
                tab.getLocationInWindow(p);
                int to = p[1] + tab.getHeight();
                view.getLocationInWindow(p);
                int from = p[1];
                deltaY = -(to - from);
            }

            for (int j = 0; j < tabStack.size(); j++) {
                final View tab = tabStack.get(j);

                // Clipping is turned off on every ancestor up to and including view, so tabs stay
                // visible outside their parents. If view is not an ancestor, the walk continues to
                // the root.
                ViewParent viewParent = tab.getParent();
                while (viewParent instanceof ViewGroup) {
                    final ViewGroup viewGroup = (ViewGroup) viewParent;
                    viewGroup.setClipChildren(false);
                    viewGroup.setClipToPadding(false);
                    if (viewParent == view) {
                        break;
                    }
                    viewParent = viewParent.getParent();
                }

                // The offsets are based on the container view's translationY, not the tab's own.
                final float startAbove = view.getTranslationY() + (in ? deltaY : 0);
                final float endAbove = view.getTranslationY() + (in ? 0 : deltaY);
                final Animator anim =
                        ObjectAnimator.ofFloat(tab, View.TRANSLATION_Y, startAbove, endAbove);

                // The tab is placed at its start position now, so it does not show in place during
                // its delay.
                tab.setTranslationY(startAbove);
                applyTiming(anim, in, durationRatio);
                animatorSet.play(anim).after(initialDelay);

                // The listener goes on the whole set, one per tab, so every tab is pinned when the
                // set ends or is cancelled.
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        tab.setTranslationY(endAbove);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        tab.setTranslationY(endAbove);
                    }
                });
                // Steps the delay up or down to match the direction chosen above.
                initialDelay = reverse ? (initialDelay + staggerOffset) :
                        (initialDelay - staggerOffset);
            }
        }
    }

    /**
     * Creates a slide animation for views.
     * @param startView The host view of the overlay stack, used to group the views by position.
     * @param cameFromView The view whose views are animated.
     * @param views The views to animate.
     * @param in if true, then it will create the view transitions to appear in the scene.
     *           Otherwise, it will create the one which transitions the scene to disappear.
     * @param lastFocusY An optional position by which the views are split into two groups sliding in opposite directions.
     * @param durationRatio the ratio which the animation should be scaled by
     * @return The animator, or {@code null} if there are no views to animate.
     */
    public final AnimatorSet createSlideAnimator(View startView, View cameFromView, Set views,
                                                               boolean in, Float lastFocusY, float durationRatio) {
        List<View> accepts = TransitionUtils.getVisibleViews(cameFromView, views);
        if (((ArrayList) accepts).isEmpty()) {
            // Callers must handle null when no views are visible.
            return null;
        }

        final List<View> appears;
        final List<View> disappears;

        // The first group slides with above true (positive distance) and the second with above
        // false (negative distance), so they move in opposite directions.
        if (lastFocusY != null) {
            appears = TransitionUtils.filterViewsByPosition(
                    startView, accepts,
                    true,
                    lastFocusY,
                    null);

            disappears = TransitionUtils.filterViewsByPosition(
                    startView, accepts,
                    true,
                    null,
                    lastFocusY);
        } else {
            appears = TransitionUtils.filterViewsByPosition(
                    startView, accepts,
                    true,
                    null,
                    null);

            // With one group, the empty second list makes the second staggerChildren call a no-op.
            disappears = new ArrayList(0);
        }

        final AnimatorSet appear = new AnimatorSet();
        // Both groups go into one set, so they run together.
        staggerChildren(cameFromView, in, true, appears, appear, durationRatio);
        staggerChildren(cameFromView, in, false, disappears, appear, durationRatio);
        appear.addListener(new ViewEnableAnimatorListener(cameFromView));
        return appear;
    }
}
