/*
 * Draws an animated tick: two lines from one pivot that rotate and grow as progress goes from 0 to
 * 1. When the view is attached, a runnable posts itself again until its fourth run and then starts
 * SpinAnimation, which leads on to ScaleUpAnimation and then ScaleDownAnimation. SpinAnimation
 * writes progress and onDraw reads it; that field is the state they share.
 */
package app.ui.split;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.ui.util.Dimens;

public final class TickSpinnerView extends View {
  /**
   * While progress is 0 or below, onDraw draws nothing.
   */
  public float progress;
  /**
   * Each tick holds a length as a fraction of the scaled length, plus angles in degrees, clockwise
   * from straight up. The long arm turns once and ends at 45°, pointing up-right. The short arm
   * ends at 315°, pointing up-left.
   */
  public static final Tick[] ticks = {
      new Tick(1.0f, 0.0f, 405.0f),
      new Tick(0.4f, 0.0f, 315.0f),
  };
  public final Paint paint;
  /**
   * This is the full stroke width; onDraw scales it by progress.
   */
  public final float strokeWidth = Dimens.dpToPxFloat(16.0f);

  public static final class Tick {
    public final float length;
    public final float startAngle;
    public final float endAngle;

    /**
     * Float.compare treats NaN as equal to NaN, and 0.0 as different from -0.0.
     */
    public boolean equals(Object other) {
      if (this != other && (!(other instanceof Tick) || Float.compare(length, ((Tick) other).length) != 0 || Float.compare(startAngle, ((Tick) other).startAngle) != 0 || Float.compare(endAngle, ((Tick) other).endAngle) != 0)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      return Float.floatToIntBits(endAngle) + ((Float.floatToIntBits(startAngle) + (Float.floatToIntBits(length) * 31)) * 31);
    }

    public String toString() {
      return new StringBuilder("Tick(length=").append(this.length).append(", startAngle=").append(this.startAngle).append(", endAngle=").append(this.endAngle).append(")").toString();
    }

    public Tick(float length, float startAngle, float endAngle) {
      this.length = length;
      this.startAngle = startAngle;
      this.endAngle = endAngle;
    }
  }

  @Override public void onDraw(Canvas canvas) {
    float currentProgress = this.progress;
    if (currentProgress > 0) {
      // The pivot sits at 5/11 of the width and 2/3 of the height. A 220×150 view puts it at (100,
      // 100) with maxLength 82.5.
      float width = (((float) getWidth()) * 5.0f) / 11.0f;
      float height = (((float) getHeight()) * 2.0f) / 3.0f;
      float maxLength = ((float) getWidth()) * 0.375f;
      float drawProgress = this.progress;
      // The length grows from half of maxLength to all of it. At progress 0.5 it is 0.75 × 82.5 =
      // 61.875.
      float scaledLength = ((drawProgress / 2.0f) + 0.5f) * maxLength;
      this.paint.setStrokeWidth(this.strokeWidth * drawProgress);
      for (Tick tick : ticks) {
        // Angle interpolated from the tick's start angle to its end angle.
        double angle = (tick.endAngle - tick.startAngle) * this.progress + tick.startAngle;
        // With 90 − angle, x moves by the sine and y by −cosine. So 0° points up and 90° points
        // right on screen.
        double radians = Math.toRadians(-angle + 90.0);
        float tickLength = tick.length * scaledLength;
        float cos = width + (((float) Math.cos(radians)) * tickLength);
        float sin = height - (((float) Math.sin(radians)) * tickLength);
        canvas.drawLine(width, height, cos, sin, this.paint);
      }
    }
  }

  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Re-posts itself a few times before starting the animation.
    post(new Runnable() {
      public int attempts;

      public void run() {
        int i = this.attempts;
        this.attempts = i + 1;
        // The animation starts on the fourth run, after three re-posts.
        if (i == 3) {
          TickSpinnerView.this.startAnimation(new SpinAnimation(TickSpinnerView.this));
        } else {
          post(this);
        }
      }
    });
  }

  public TickSpinnerView(Context context) {
    super(context);
    // Flag value 1 is ANTI_ALIAS_FLAG. Square caps extend each line by half the stroke width
    // beyond its end points.
    Paint paint = new Paint(1);
    paint.setColor(-1);
    paint.setStrokeCap(Paint.Cap.SQUARE);
    this.paint = paint;
  }
}
