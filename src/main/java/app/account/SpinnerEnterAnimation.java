package app.account;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import f.a.a.i.animation.TransitionUtils;

/**
 * Drives progress from 0 to 1 over 1750 ms for the pop-in.
 */
public class SpinnerEnterAnimation extends Animation {
    public final LoadingSpinnerView spinner;

    public void applyTransformation(float interpolatedTime, Transformation t) {
        this.spinner.animationProgress = interpolatedTime;
        this.spinner.invalidate();
    }

    public SpinnerEnterAnimation(LoadingSpinnerView spinner) {
        this.spinner = spinner;
        this.setDuration(1750L);
        this.setInterpolator(TransitionUtils.DECELERATE_FAST_INTERPOLATOR);
        this.setAnimationListener(new AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Set before the check so that a later setContinueForever(true) schedules the
                // pulse itself.
                SpinnerEnterAnimation.this.spinner.enterAnimationDone = true;
                if (SpinnerEnterAnimation.this.spinner.continueForever) {
                    SpinnerEnterAnimation.this.spinner.postDelayed(SpinnerEnterAnimation.this.spinner.continueRunnable, SpinnerEnterAnimation.this.spinner.continueDelay);
                }

            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
