/*
 * Forms the last stage of the spinner sequence: over 300 ms with an overshoot interpolator, it
 * scales the spinner from 1.3 back to 1.0.
 */
package app.ui.split;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import f.a.a.i.animation.TransitionUtils;

public final class ScaleDownAnimation extends Animation {
  public final TickSpinnerView spinner;

  public ScaleDownAnimation(TickSpinnerView tickSpinnerView) {
    this.spinner = tickSpinnerView;
    setDuration(300);
    setInterpolator(TransitionUtils.OVERSHOOT_INTERPOLATOR);
  }

  @Override
  public void applyTransformation(float interpolatedTime, Transformation transformation) {
    // Linear in time: t=0 gives 1.3, t=0.5 gives 1.15 and t=1 gives 1.0. A value past 1 would
    // scale below 1.0.
    float scale = interpolatedTime * -0.29999995f + 1.3f;
    this.spinner.setScaleX(scale);
    this.spinner.setScaleY(scale);
  }
}
