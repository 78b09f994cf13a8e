/*
 * Forms the middle stage of the spinner sequence: over 250 ms it scales the spinner from 1.0 up to
 * 1.3, then starts ScaleDownAnimation.
 */
package app.ui.split;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import f.a.a.i.animation.TransitionUtils;

public final class ScaleUpAnimation extends Animation {
  public final TickSpinnerView spinner;

  @Override
  public void applyTransformation(float interpolatedTime, Transformation transformation) {
    // t=0 gives 1.0, t=0.5 gives 1.15 and t=1 gives 1.3.
    float scale = 0.29999995f * interpolatedTime + 1.0f;
    this.spinner.setScaleX(scale);
    this.spinner.setScaleY(scale);
    // The next stage starts only on a frame whose time is exactly 1.0. It then replaces this
    // animation on the view.
    if (interpolatedTime == 1.0f) {
      this.spinner.startAnimation(new ScaleDownAnimation(this.spinner));
    }
  }

  public ScaleUpAnimation(TickSpinnerView tickSpinnerView) {
    this.spinner = tickSpinnerView;
    setDuration(250);
    setInterpolator(TransitionUtils.ACCELERATE_DECELERATE_INTERPOLATOR);
  }
}
