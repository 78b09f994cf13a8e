/*
 * Paints a placeholder over a view and animates its opacity from the view's drawing clock: a 750
 * ms linear fade-in, optionally multiplied by the triangle-wave pulse of pulseValue. A TextView
 * gets one bar per text line plus bars of the same height down to its bottom padding; any other
 * view gets its padded content rectangle. draw keeps the animation going by asking the view to
 * redraw while it is pulsing or still fading.
 */
package app.ui.binding;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import f.a.a.i.animation.TransitionUtils;
import kotlin.math.MathKt;

/** Placeholder that fades in over the view's content area and, if pulsing, keeps pulsing. */
public final class FadingPlaceholderDrawable extends Drawable implements Runnable {
    /**
     * Shared by all instances; draw resets its color and alpha before painting.
     */
    public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Zero until the first draw stores the view's drawing time here.
     */
    public long startTime;
    public final View view;
    public final boolean pulsing;
    public final int color;
    public final Rect bounds;
    public int alpha;

    @Override
    public void draw(Canvas canvas) {
        if (this.startTime == 0L) {
            this.startTime = this.view.getDrawingTime();
        }
        // For the first 750 ms we fade in
        long drawingTime = this.view.getDrawingTime();
        long startTime = this.startTime;
        long elapsed = drawingTime - startTime;
        long fadeInDuration = 750;
        float alphaFraction;
        // Fade-in ramp, e.g. elapsed 375 gives 0.5; when pulsing it is scaled by the pulse value
        // at fade end, so the opacity meets the pulse without a jump.
        if (elapsed <= fadeInDuration) {
            alphaFraction = (float) elapsed / 750;
            if (pulsing) {
                alphaFraction *= pulseValue(startTime + fadeInDuration);
            }
        } else if (pulsing) {
            alphaFraction = pulseValue(this.view.getDrawingTime());
        } else {
            alphaFraction = 1.0F;
        }
        AccelerateDecelerateInterpolator interpolator = TransitionUtils.ACCELERATE_DECELERATE_INTERPOLATOR;
        float colorAlpha = Color.alpha(color) / 255.0F * alphaFraction;
        // Example: both alphas 255 and fraction 0.5 give 0.5, eased to 0.5, painted as 128.
        float computedAlpha = interpolator.getInterpolation(alpha / 255.0F * colorAlpha);
        paint.setColor(color);
        paint.setAlpha(MathKt.roundToInt(computedAlpha * 255));
        // Ok now render
        View view = this.view;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.getLineBounds(0, this.bounds);
            int maxY = this.view.getHeight() - this.view.getPaddingBottom();
            int lineCount = textView.getLineCount();
            for (int i = 0; i < lineCount || this.bounds.bottom < maxY; i++) {
                if (i < lineCount) {
                    textView.getLineBounds(i, this.bounds);
                }
                // A zero-height bar would never move down, so the loop stops instead of spinning.
                if (this.bounds.height() <= 0) {
                    break;
                }
                canvas.drawRect(this.bounds, paint);
                Rect lineBounds = this.bounds;
                lineBounds.offset(0, lineBounds.height());
            }
        } else {
            this.bounds.set(view.getPaddingLeft(), this.view.getPaddingTop(),
                    this.view.getWidth() - this.view.getPaddingRight(),
                    this.view.getHeight() - this.view.getPaddingBottom());
            canvas.drawRect(this.bounds, paint);
        }
        // Redraws only while the opacity can still change.
        if (pulsing || elapsed < fadeInDuration) {
            this.view.postInvalidate();
        }
    }

    public FadingPlaceholderDrawable(View view, boolean pulsing, int color) {
        super();
        this.view = view;
        this.pulsing = pulsing;
        this.color = color;
        bounds = new Rect();
        alpha = 255;
    }

    /** Pulse factor between 0.25 and 1 for the given time, repeating every 2500 ms. */
    public final float pulseValue(long time) {
        float one = 1;
        float fraction = (float) time / 2500 % one;
        // Example: time 625 gives fraction 0.25, wave 0.5, result 0.625.
        return (fraction < 0.5 ? one - fraction * 2 : 2 * (fraction - 0.5F)) * 0.75F + 0.25F;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void run() {
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        throw new UnsupportedOperationException();
    }
}
