/*
 * Draws a rating as a filled circle colored by its rating level, with the rating as a whole
 * percentage centered in white bold text. The level, color and text are fixed at construction from
 * the rating. The text size is searched again on each draw so the number fits the current bounds.
 */
package app.review.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import java.math.BigDecimal;

import app.ui.util.ColorUtils;
import app.base2.BaseApplication;

public final class RatingDrawable extends Drawable {
    public final BigDecimal rating;
    public final RatingHistogram.RatingLevel level;
    public final String text;
    public final Paint fillPaint;
    public final Paint textPaint;
    public final Rect bounds = new Rect();

    public RatingDrawable(BigDecimal rating) {
        super();
        this.rating = rating;
        // The level sets the circle color through its colorRes.
        level = RatingHistogram.RatingLevel.Companion.fromRating(this.rating);
        // Scaling by 100 and taking intValue truncates: a rating of 0.875 gives 87.5 and then the
        // text 87.
        text = String.valueOf(this.rating.scaleByPowerOfTen(2).intValue());

        {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

            BaseApplication context = BaseApplication.get();
            // The color is resolved through the application context, because the drawable has no
            // context of its own.
            p.setColor(ColorUtils.getColor(context, level.colorRes));

            fillPaint = p;
        }
        {
            TextPaint p = new TextPaint();

            p.setColor(0xFFFFFFFF);
            p.setAntiAlias(true);
            p.setFakeBoldText(true);
            p.setStyle(Paint.Style.FILL);
            p.setTextAlign(Paint.Align.CENTER);

            textPaint = p;
        }
    }

    @Override public void draw(Canvas canvas) {
        // The radius is half the shorter side, so the circle fits inside bounds that are not
        // square.
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), (Math.min(getBounds().width(), getBounds().height())) / 2f, fillPaint);

        // The size is fitted on every draw because the bounds can change between draws.
        fitTextSize(12, 10, 1000);

        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // drawText positions the baseline, and getTextBounds gives glyph bounds relative to it.
        // Subtracting their center y therefore centers the glyphs vertically on the circle.
        canvas.drawText(text, getBounds().exactCenterX(), getBounds().exactCenterY() - bounds.exactCenterY(), textPaint);
    }

    // Binary search for the text size that makes the text fill about 70% of the width
    public final void fitTextSize(int step, float from, float to) {
        // Each step halves the range. Twelve steps over 10 to 1000 narrow it to about 990/4096,
        // roughly 0.24, and the size left set is the middle used in the last step that ran.
        float middle = (from + to) / 2;
        if (step > 0) {
            textPaint.setTextSize(middle);
            // Text narrower than 70% of the width moves the search to the upper half; otherwise it
            // moves to the lower half. For example, a width of 100 gives a target of 70 pixels.
            if (textPaint.measureText(text) < 0.7 * getBounds().width()) fitTextSize(step - 1, middle, to);
            else fitTextSize(step - 1, from, middle);
        }
    }

    @Override public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override public int getOpacity() {
        // The corners outside the circle stay transparent, so the drawable is translucent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override public Drawable mutate() {
        // No copy is made; any changes to alpha or color filter apply to this same instance's
        // paints.
        return this;
    }
}
