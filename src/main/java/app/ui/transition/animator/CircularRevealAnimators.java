/*
 * Builds the show and hide animators for an overlay view. On Lollipop and later, createAppear and
 * createDisappear run a circular reveal together with an alpha fade and a vertical slide. On older
 * versions they fall back to the overridden fades, which move alpha only between FADE_TO_ALPHA and
 * 1. Durations come from the inherited applyTiming, and reverse or in set to true means showing
 * the view.
 */
package app.ui.transition.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import app.animation.reveal.CircularRevealVisibility;
import app.ui.overlay.stack.OverlayStack;
import app.ui.util.Dimens;
import f.a.a.i.animation.TransitionUtils;
import f.a.a.i.animation.ViewEnableAnimatorListener;

import java.util.Set;

public class CircularRevealAnimators extends FadeAnimators {
    /**
     * The fallback fades stop at this alpha, so a hidden view stays partly visible.
     */
    private static final float FADE_TO_ALPHA = 0.8f;

    @Override
    public Animator createDisappear(OverlayStack<?> transition, View startView, Set<View> views, Float lastFocusX, Float lastFocusY, final float durationScale) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
               createCircularReveal(startView, false, durationScale) :
               createFadeOut(transition, startView, views, lastFocusX, lastFocusY, durationScale);
    }

    @Override
    public Animator createAppear(OverlayStack<?> transition, View startView, Set<View> views, Float lastFocusX, Float lastFocusY, final float durationScale) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
               createCircularReveal(startView, true, durationScale) :
               createFadeIn(transition, startView, views, lastFocusX, lastFocusY, durationScale);
    }

    @Override
    public Animator createFadeIn(OverlayStack<?> transition, View startView, Set<View> views,
                                  Float lastFocusX, Float lastFocusY, float durationScale) {
        // The fade in always starts at 0.8 and ignores the view's current alpha.
        final Animator animator = ObjectAnimator.ofFloat(startView, View.ALPHA, FADE_TO_ALPHA, 1f);
        applyTiming(animator, true, durationScale);
        animator.addListener(new ViewEnableAnimatorListener(startView));
        // Set after applyTiming, so the accelerate curve overrides the one applyTiming picks. The
        // same order is used in createFadeOut.
        animator.setInterpolator(TransitionUtils.ACCELERATE_INTERPOLATOR);
        return animator;
    }

    @Override
    public Animator createFadeOut(OverlayStack<?> transition, View startView, Set<View> views,
                                   Float lastFocusX, Float lastFocusY, float durationScale) {
        final Animator animator = ObjectAnimator.ofFloat(startView, View.ALPHA, startView.getAlpha(), FADE_TO_ALPHA);
        applyTiming(animator, false, durationScale);
        animator.addListener(new ViewEnableAnimatorListener(startView));
        animator.setInterpolator(TransitionUtils.ACCELERATE_INTERPOLATOR);
        return animator;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final Animator createCircularReveal(final View view, boolean reverse, float durationScale) {
        // The centre sits below the view. For a 300 by 200 view it is (150, 400).
        final int centerX = view.getWidth() / 2;
        final int centerY = view.getHeight() * 2;
        final float startRadius = CircularRevealVisibility.minRadius(view, centerX, centerY);
        final float endRadius = CircularRevealVisibility.maxRadius(view, centerX, centerY);

        float toX = centerX;
        float toY = centerY;
        // When appearing, the circle grows from the min radius to the max radius. When
        // disappearing, it shrinks from the max radius back to the min radius.
        float fromRadius = reverse ? startRadius : endRadius;
        final float toRadius = reverse ? endRadius : startRadius;

        final Animator revealAnim =
                ViewAnimationUtils.createCircularReveal(view, (int) toX, (int) toY, fromRadius, toRadius);
        // Appear gets in=true, which is 400 ms times the scale with the decelerate curve.
        // Disappear gets 350 ms times the scale. A scale of 0.5 on appear gives round(200) = 200
        // ms.
        applyTiming(revealAnim, reverse, durationScale);

        if (!reverse) {
            // On hide, the view is made INVISIBLE whether the reveal finishes or is cut short.
            revealAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.INVISIBLE);
                }
            });
        }

        final float startAlpha = reverse ? 0f : 1f;
        // On appear, the target is the alpha the view had before this call. It is read here,
        // before setAlpha on the next line overwrites it. On hide, alpha falls from 1 to 0.4.
        final float endAlpha = reverse ? view.getAlpha() : 0.4f;
        // Applying the start alpha and translation now keeps the view from showing its old values
        // before the set starts.
        view.setAlpha(startAlpha);
        final Animator alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, startAlpha, endAlpha);
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Pins the final alpha even when the set is cancelled.
                view.setAlpha(endAlpha);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(endAlpha);
            }
        });
        applyTiming(alphaAnimator, reverse, durationScale);

        final int dimen = Dimens.DP40;
        // Appear slides the view up from DP40 below to its place. Hide slides it down by DP40.
        final float startTranslationY = reverse ? dimen : 0f;
        final float endTranslationY = reverse ? 0f : dimen;
        view.setTranslationY(startTranslationY);
        final Animator transPatAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y,
                startTranslationY, endTranslationY);
        applyTiming(transPatAnimator, reverse, durationScale);

        final AnimatorSet animatorSet = new AnimatorSet();
        // All three parts start together. Each was given the same timing by applyTiming, so they
        // end together.
        animatorSet.playTogether(revealAnim, alphaAnimator, transPatAnimator);
        animatorSet.addListener(new ViewEnableAnimatorListener(view));
        return animatorSet;
    }
}
