package app.ui.transition.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.ui.overlay.stack.OverlayStack;
import app.ui.theme.ViewIds;
import f.a.a.i.animation.TransitionUtils;
import f.a.a.i.animation.ViewEnableAnimatorListener;
import app.util.ViewUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Appear and disappear are plain fade in and fade out. Subclasses override them with other
 * effects.
 */
public class FadeAnimators implements TransitionAnimators {

    /**
     * Creates the alpha animator for a single view. When fading out, the current alpha is stored in the
     * view's tag, and a later fade in animates back to that stored alpha.
     *
     * @param view The view to animate.
     * @param startAlpha The start alpha, or {@code null} for the current alpha of the view.
     * @param endAlpha The end alpha.
     * @param in whether this is the enter or exit animation
     * @param durationRatio the ratio which the animation should be scaled by
     */
    public final Animator createFadeAnimator(
        final View view, Float startAlpha, float endAlpha, boolean in, float durationRatio) {

        // On fade in, an alpha stored by an earlier fade out overrides endAlpha. A view faded from
        // 0.6 to 0 returns to 0.6, not 1.
        if (in) {
            Float endAlpha2 = (Float) ViewUtils.getTag(view,
                    ViewIds.fadeAnimatorHandler);
            if (endAlpha2 != null) {
                endAlpha = endAlpha2.floatValue();
            }
        }

        final float start = startAlpha != null ? startAlpha.floatValue() : view.getAlpha();

        // Fade out records the current alpha before animating. Each fade out overwrites it, so a
        // fade out started mid-fade stores that partial alpha.
        if (!in) {
            int key = ViewIds.fadeAnimatorHandler;
            Float endAlpha2 = view.getAlpha();
            synchronized (view) {
                view.setTag(key, endAlpha2);
            }
        }

        final Animator fadeAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, start, endAlpha);
        applyTiming(fadeAnimator, in, durationRatio);
        // endAlpha may have been reassigned above, so it is not effectively final. This copy lets
        // the listener capture it.
        final float finalAlpha = endAlpha;

        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Both cancel and end pin the final alpha, so the view is never left mid-fade.
                view.setAlpha(finalAlpha);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(finalAlpha);
            }
        });

        return fadeAnimator;
    }

    public static void applyTiming(final Animator animator, boolean in, float durationRatio) {
        // Base durations are 400 ms in and 350 ms out, scaled by the ratio. A ratio of 0.5 gives
        // 200 or 175 ms. A negative ratio makes setDuration throw.
        animator.setDuration(Math.round((in ? 400 : 350) * durationRatio));
        // This replaces any interpolator set earlier.
        animator.setInterpolator(in ? DECELERATE_INTERPOLATOR : STANDARD_INTERPOLATOR);
    }

    /*
     * Computes the staggered delay between individual views.
     *
     * @param duration Animation duration in milliseconds.
     * @param numOfViews Number of views to be animated.
     * @return Offset in milliseconds.
     */
    public static int computeStagger(float duration, int numOfViews) {
        // The stagger is at most a tenth of the duration and shrinks as views are added. For 400
        // ms: 2 views give min(40, 66.7) = 40, and 20 views give 7. Zero views gives float
        // infinity, so the result is duration / 10.
        return Math.round(Math.min(duration / 10f, duration / numOfViews / 3f));
    }

    @Override
    public Animator createDisappear(OverlayStack<?> container, View startView, Set<View> views, Float lastFocusX, Float lastFocusY,
            final float durationRatio) {
        return createFadeOut(container, startView, views, lastFocusX, lastFocusY, durationRatio);
    }

    @Override
    public Animator createAppear(OverlayStack<?> container, View startView, Set<View> views, Float lastFocusX, Float lastFocusY,
            final float durationRatio) {
        return createFadeIn(container, startView, views, lastFocusX, lastFocusY, durationRatio);
    }

    @Override
    public Animator createFadeIn(OverlayStack<?> container, View startView, Set<View> views, Float lastFocusX, Float lastFocusY,
                                  final float durationRatio) {
        // Each view restarts from 0. It ends at 1 unless a stored alpha overrides that.
        return createGroupAnimator(startView, views, 0f, 1f, true, durationRatio);
    }

    @Override
    public Animator createFadeOut(OverlayStack<?> container, View startView, Set<View> views, Float lastFocusX, Float lastFocusY,
                                   float durationRatio) {
        // A null start alpha means each view fades from its current alpha.
        return createGroupAnimator(startView, views, null, 0f, false, durationRatio);
    }

    /**
     * Creates a {@link Animator} for all views.
     *
     * @param startView The parent of <b>views</b>.
     * @param views The views.
     * @param startAlpha the start alpha for the views
     * @param endAlpha the end alpha for the views
     * @param in whether this is the enter or exit animation
     *
     * @return The appropriate animator.
     */
    public final Animator createGroupAnimator(
            final View startView, final Set<View> views,
            Float startAlpha, float endAlpha, boolean in, float durationRatio) {
        // With no views given, startView itself is faded.
        if (views == null || views.isEmpty()) {
            final Animator animator = createFadeAnimator(startView, startAlpha, endAlpha, in, durationRatio);
            animator.addListener(new ViewEnableAnimatorListener(startView));
            if (in) {
                return wrapWithChildren(animator, startView, durationRatio);
            }
            return animator;
        }

        // Only the views returned by getVisibleViews are animated. If none are returned, the set
        // is empty.
        final List<View> tmp = TransitionUtils.getVisibleViews(startView, views);

        final Set<Animator> animatorSet = new HashSet<Animator>(tmp.size());
        for (int i = 0; i < tmp.size(); i++) {
            animatorSet.add(createFadeAnimator(tmp.get(i), startAlpha, endAlpha, in, durationRatio));
        }

        final AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorSet);
        set.addListener(new ViewEnableAnimatorListener(startView));

        if (in) {
            return wrapWithChildren(set, startView, durationRatio);
        }
        return set;
    }

    /**
     * Adds fades that bring startView and its visible children back to their stored alphas, played
     * together with appear. When nothing differs, appear is returned unchanged.
     */
    public final Animator wrapWithChildren(
            final Animator appear, final View startView, final float durationRatio) {
        Set<Animator> extraAppears = null;
        final List<View> endViews = TransitionUtils.getVisibleViews(startView, null);

        for (int i = 0; i < endViews.size(); i++) {
            final View endView = endViews.get(i);
            Float endAlpha = (Float) ViewUtils.getTag(endView,
                    ViewIds.fadeAnimatorHandler);
            // Views already at their stored alpha are skipped.
            if (endAlpha != null && endView.getAlpha() != endAlpha) {
                Animator animator =
                        createFadeAnimator(endView, endView.getAlpha(), endAlpha, /* in */true,
                                durationRatio);
                if (extraAppears == null) {
                    extraAppears = new HashSet<Animator>(endViews.size());
                }
                extraAppears.add(animator);
            }
        }

        Float endAlpha = (Float) ViewUtils.getTag(startView,
                ViewIds.fadeAnimatorHandler);
        if (endAlpha != null && startView.getAlpha() != endAlpha) {
            Animator animator = createFadeAnimator(startView, startView.getAlpha(), endAlpha,
                                    /* in */true, durationRatio);
            if (extraAppears == null) {
                extraAppears = new HashSet<Animator>(1);
            }
            extraAppears.add(animator);
        }

        if (extraAppears != null && !extraAppears.isEmpty()) {
            final AnimatorSet extraAppearsHolder = new AnimatorSet();
            extraAppears.add(appear);
            extraAppearsHolder.playTogether(extraAppears);
            extraAppearsHolder.addListener(new ViewEnableAnimatorListener(startView));
            return extraAppearsHolder;
        }

        return appear;
    }
}
