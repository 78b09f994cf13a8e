/*
 * Forms the first stage of the spinner sequence: over 600 ms with deceleration it moves the
 * spinner's progress from 0 to 1, then starts ScaleUpAnimation.
 */
package app.ui.split;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import f.a.a.i.animation.TransitionUtils;

public final class SpinAnimation extends Animation {
  public final TickSpinnerView spinner;

  @Override
  public void applyTransformation(float interpolatedTime, Transformation transformation) {
    // onDraw reads progress, and invalidate makes the view redraw with the new value.
    this.spinner.progress = interpolatedTime;
    this.spinner.invalidate();
    // Continues with the scale-up once the spin has finished.
    if (interpolatedTime == 1.0f) {
      this.spinner.startAnimation(new ScaleUpAnimation(this.spinner));
    }
  }

  public SpinAnimation(TickSpinnerView tickSpinnerView) {
    this.spinner = tickSpinnerView;
    setDuration(600);
    setInterpolator(TransitionUtils.DECELERATE_INTERPOLATOR);
  }
}
