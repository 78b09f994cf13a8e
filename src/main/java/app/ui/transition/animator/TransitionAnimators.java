package app.ui.transition.animator;

import android.animation.Animator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import app.ui.overlay.stack.OverlayStack;
import f.a.a.i.animation.TransitionUtils;

import java.util.Set;

/**
 * An interface defining the methods that create the animators showing and hiding the views of a transition.
 */
public interface TransitionAnimators {

    /**
     * A factor above 1.0 makes the ease-out stronger than the default DecelerateInterpolator.
     * FadeAnimators.applyTiming gives this to enter animations. Interface fields are implicitly
     * public static final, so all implementations share this instance.
     */
    Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator(1.3f);
    /**
     * FadeAnimators.applyTiming gives this to exit animations. Implementations that want something
     * else must set their own interpolator after applyTiming, because applyTiming replaces
     * whatever was set before.
     */
    Interpolator STANDARD_INTERPOLATOR = TransitionUtils.DECELERATE_INTERPOLATOR;

    /**
     * Creates the animator for switching a view to invisible state. This usually is the same as createFadeOut.
     *
     * @param container The overlay stack the transition runs in.
     * @param startView The parent of <b>views</b>.
     * @param views The views to animate.
     * @param lastFocusX An optional X position.
     * @param lastFocusY An optional Y position.
     * @param durationRatio the ratio which the animation should be scaled by
     */
    Animator createDisappear(OverlayStack<?> container, View startView, Set<View> views, Float lastFocusX, Float lastFocusY, float durationRatio);

    /**
     * Creates the animator for switching a view to visible state. This usually is the same as createFadeIn.
     *
     * @param container The overlay stack the transition runs in.
     * @param startView The parent of <b>views</b>.
     * @param views The views to animate.
     * @param lastFocusX An optional X position.
     * @param lastFocusY An optional Y position.
     * @param durationRatio the ratio which the animation should be scaled by
     */
    Animator createAppear(OverlayStack<?> container, View startView, Set<View> views, Float lastFocusX, Float lastFocusY, float durationRatio);

    /**
     * Creates the animator for fading out a view.
     *
     * @param container The overlay stack the transition runs in.
     * @param startView The parent of <b>views</b>.
     * @param views The views to animate.
     * @param lastFocusX An optional X position.
     * @param lastFocusY An optional Y position.
     * @param durationRatio the ratio which the animation should be scaled by
     */
    Animator createFadeOut(OverlayStack<?> container, View startView, Set<View> views, Float lastFocusX, Float lastFocusY, float durationRatio);

    /**
     * Creates the animator for fading in a view.
     *
     * @param container The overlay stack the transition runs in.
     * @param startView The parent of <b>views</b>.
     * @param views The views to animate.
     * @param lastFocusX An optional X position.
     * @param lastFocusY An optional Y position.
     * @param durationRatio the ratio which the animation should be scaled by
     */
    Animator createFadeIn(OverlayStack<?> container, View startView, Set<View> views, Float lastFocusX, Float lastFocusY, float durationRatio);
}
