/*
 * Draws a RatingDistribution as a row of vertical bars, one per star bucket. The bars are scaled
 * against the larger of the highest bucket and a fraction of the total count. Bar width and color
 * come from swappable functions: width from the slot width, color from the bar's 0..1 position, so
 * callers pick constant or mapped values through the setters. Optional bands below and above the
 * bars hold the star number and the bucket's share of the total, and each bar may end in a
 * semicircular cap. The setters only store state that onDraw reads.
 */
package app.ui.rating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import app.rating.group.RatingDistribution;
import fema.moviesfad.R;
import app.ui.util.ColorScheme;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.base2.BaseApplication;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;

public final class DistributionBarChart extends View {
    public static final Companion Companion = new Companion(null);
    /**
     * Used for bars under a tenth of the scale; "##.#%" keeps one decimal, so a share of 0.034
     * prints as 3.4%.
     */
    public static final DecimalFormat percentFormat = new DecimalFormat("##.#%");
    /**
     * Used for taller bars; the same 0.034 share would print as 3%.
     */
    public static final DecimalFormat wholePercentFormat = new DecimalFormat("##%");
    /**
     * Endpoint colors read by GradientColorMapper, resolved once in the static block below.
     */
    public static final int redColor;
    public static final int amberColor;
    public static final int greenColor;
    /**
     * Shared gradient color function that RatingGraphView and RatingSummaryView install via
     * setBarColor.
     */
    public static final Function1<Float, Integer> barColorMapper;
    /**
     * Shared width function that leaves a DP4 gap in each slot; RatingGraphView installs it.
     */
    public static final Function1<Float, Float> barWidthMapper;
    public final Paint barPaint;
    public final TextPaint labelPaint;
    public final TextPaint percentPaint;
    public final RectF barRect;
    /**
     * Null until setDistribution is called; onDraw draws no bars while it is null.
     */
    public RatingDistribution distribution;
    public boolean drawLabels;
    public boolean drawPercentages;
    public boolean capEnd;
    /**
     * Floor for the vertical scale, as a fraction of the total count; 0.3 by default.
     */
    public double minZoomY;
    /**
     * Maps the slot width in pixels to a bar width; onDraw caps the result at the slot width.
     */
    public Function1<? super Float, Float> barWidthFunction;
    /**
     * Maps a bar's position, 0 for the first bucket and 1 for the last, to its color.
     */
    public Function1<? super Float, Integer> barColorFunction;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    public final RatingDistribution getDistribution() {
        return this.distribution;
    }

    public DistributionBarChart(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Paint paint = new Paint(1);
        this.barPaint = paint;
        this.labelPaint = new TextPaint(1);
        this.percentPaint = new TextPaint(1);
        this.barRect = new RectF();
        this.capEnd = true;
        this.minZoomY = 0.3d;
        this.barWidthFunction = DefaultBarWidth.INSTANCE;
        this.barColorFunction = DefaultBarColor.INSTANCE;
        this.labelPaint.setTextSize(Dimens.spToPxInt(12));
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        this.percentPaint.setTextSize(Dimens.spToPxInt(10));
        this.percentPaint.setTextAlign(Paint.Align.CENTER);
        // Hands the accent color and ColorUpdater to ViewUtils.bind; ColorUpdater sets both text
        // paints to the color it receives.
        ViewUtils.bind(this, ColorScheme.DefaultColorScheme.INSTANCE.accent, ColorUpdater.INSTANCE);
    }

    static {
        // Class initialization needs BaseApplication.get() to be non-null; otherwise the null
        // checks below throw while the class loads.
        BaseApplication baseApplication = BaseApplication.get();
        Intrinsics.checkNotNullExpressionValue(baseApplication, "BaseApplication.get()");
        redColor = ColorUtils.resolveColor(baseApplication, R.color.md_red_500);
        BaseApplication baseApplication2 = BaseApplication.get();
        Intrinsics.checkNotNullExpressionValue(baseApplication2, "BaseApplication.get()");
        amberColor = ColorUtils.resolveColor(baseApplication2, R.color.md_amber_500);
        BaseApplication baseApplication3 = BaseApplication.get();
        Intrinsics.checkNotNullExpressionValue(baseApplication3, "BaseApplication.get()");
        greenColor = ColorUtils.resolveColor(baseApplication3, R.color.md_green_500);
        barColorMapper = GradientColorMapper.INSTANCE;
        barWidthMapper = MinBarWidthMapper.INSTANCE;
    }

    /**
     * Unlike setBarWidth, this does not invalidate, so the new color appears on the next redraw.
     */
    public final void setBarColor(int i) {
        this.barColorFunction = new ConstantBarColor(i);
    }

    public final void setBarColor(Function1<? super Float, Integer> function1) {
        Intrinsics.checkNotNullParameter(function1, "barColor");
        this.barColorFunction = function1;
    }

    public final void setBarWidth(float f) {
        this.barWidthFunction = new ConstantBarWidth(f);
        invalidate();
    }

    public final void setBarWidth(Function1<? super Float, Float> function1) {
        Intrinsics.checkNotNullParameter(function1, "barColor");
        this.barWidthFunction = function1;
        invalidate();
    }

    /**
     * When true, onDraw shortens each bar by half its width and tops it with a semicircle of that
     * radius.
     */
    public final void setCapEnd(boolean capEnd) {
        this.capEnd = capEnd;
        invalidate();
    }

    public final void setDistribution(RatingDistribution ratingDistribution) {
        this.distribution = ratingDistribution;
        invalidate();
    }

    public final void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
        invalidate();
    }

    public final void setDrawPercentages(boolean drawPercentages) {
        this.drawPercentages = drawPercentages;
        invalidate();
    }

    /**
     * A lower value lets small buckets fill more of the height; see the scale computed in onDraw.
     */
    public final void setMinZoomY(double d) {
        this.minZoomY = d;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        RatingDistribution ratingDistribution = this.distribution;
        if (ratingDistribution != null) {
            // Horizontal space left for bars after padding, split below into one equal slot per
            // bucket.
            int width = (getWidth() - getPaddingLeft()) - getPaddingRight();
            float dpToPxFloat = Dimens.dpToPxFloat(16.0f);
            float dpToPxFloat2 = Dimens.dpToPxFloat(4.0f);
            float f = 0.0f;
            // The label band sits below the bars and the percentage band above them; each is 16dp
            // when enabled and 0 otherwise.
            float f2 = this.drawLabels ? dpToPxFloat : f;
            float f3 = this.drawPercentages ? dpToPxFloat : f;
            // Baseline y where every bar starts; the label band lies between it and the bottom
            // padding.
            float f4 = (((float) getHeight()) - ((float) getPaddingBottom())) - f2;
            int length = ratingDistribution.starCounts.length;
            float f5 = (float) length;
            float f6 = ((float) width) / f5;
            // Maximum bar height in pixels, from the baseline up to the top padding plus the
            // percentage band.
            float paddingTop = (f4 - ((float) getPaddingTop())) - f3;
            // Bar width, never wider than its slot; a 60px slot with MinBarWidthMapper gives 60px
            // minus DP4.
            float min = Math.min(this.barWidthFunction.invoke(Float.valueOf(f6)).floatValue(), f6);
            float f7 = f;
            if (this.capEnd) {
                // Radius of the end cap; each bar loses this much height so the cap's top lands
                // where the uncapped bar would end.
                f7 = min / 2.0f;
            }
            long j = ratingDistribution.totalCount;
            double d = this.minZoomY;
            double d2 = (double) j;
            Double.isNaN(d2);
            // star bucket with the highest count
            long j2 = 0L;
            int i = 0;
            // The strict less-than keeps the lowest star on ties; if every bucket is zero, i stays
            // 0.
            for (int star = 1; star <= length; star++) {
                if (j2 < ratingDistribution.getStarCount(star)) {
                    j2 = ratingDistribution.getStarCount(star);
                    i = star;
                }
            }
            // Top of the scale. With totalCount 100, minZoomY 0.3 and a highest bucket of 20, the
            // scale is 30, so that bucket fills two thirds of the height. A highest bucket of 50
            // gives a scale of 50 and fills the full height, so no bar exceeds it.
            double max = Math.max(d * d2, (double) ratingDistribution.getStarCount(i));
            float paddingLeft = (float) getPaddingLeft();
            for (int i2 = 1; i2 <= length; i2++) {
                // Position passed to the color function; with 5 buckets the values are 0, 0.25,
                // 0.5, 0.75 and 1.
                float f8 = ((float) (i2 - 1)) / (f5 - 1.0f);
                this.barPaint.setColor(this.barColorFunction.invoke(Float.valueOf(f8)).intValue());
                // Left edge that centers the bar within its slot.
                float f9 = ((f6 / 2.0f) + paddingLeft) - (min / 2.0f);
                float starCount = (float) ratingDistribution.getStarCount(i2);
                float f10 = starCount / ((float) max);
                // Clamped at 0, so a bar shorter than the cap radius does not turn upside down.
                float max2 = Math.max(0.0f, (f10 * paddingTop) - f7);
                this.barRect.set(f9, f4 - max2, f9 + min, f4);
                canvas.drawRect(this.barRect, this.barPaint);
                if (this.drawPercentages) {
                    // The format depends on the bar's share of the scale (f10), but the printed
                    // value is the bucket's share of totalCount. The text sits 4dp above the
                    // rectangle's top.
                    DecimalFormat decimalFormat = (f10 < 0.1d ? percentFormat : wholePercentFormat);
                    canvas.drawText(decimalFormat.format(starCount / ((float) j)), paddingLeft + (f6 / 2.0f), this.barRect.top - dpToPxFloat2, this.percentPaint);
                }
                if (this.capEnd) {
                    // This reuses barRect, so it must follow drawRect. The rect becomes a box 2*f7
                    // tall centered on the bar's top edge, and the upper half-arc, from 180 to 360
                    // degrees, is drawn into it.
                    RectF rectF = this.barRect;
                    float f13 = rectF.top;
                    rectF.top = f13 - f7;
                    rectF.bottom = f7 + f13;
                    canvas.drawArc(rectF, 180.0f, 180.0f, true, this.barPaint);
                }
                if (this.drawLabels) {
                    // Star number, counted from 1, centered in the slot inside the label band and
                    // 4dp above the band's bottom edge.
                    canvas.drawText(String.valueOf(i2), paddingLeft + (f6 / 2.0f), (f4 + f2) - dpToPxFloat2, this.labelPaint);
                }
                // Moves to the next slot.
                paddingLeft += f6;
            }
        }
    }
}
