/*
 * Draws a percentile chart: a quantile curve over positions 0 to 1 with values on a base-2 log
 * axis, quartile ticks and labels, an optional highlighted user value and optional captions.
 * Callers put a QuantileData into quantileData. The listener the constructor registers invalidates
 * the view on each change, and onDraw reads the current value and lays out margins, fills, labels
 * and the curve from scratch. Markers, grid, labels and the curve fill take scheme colours through
 * ChartColorUpdater, while the accent, bar and tick colours are fixed at construction.
 */
package app.ui.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import app.data.async.MutableObservable;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.ui.util.ColorScheme.DefaultColorScheme;
import app.view.binding.FlowOpsKt;

import app.util.ViewUtils;

import data.result.transform.FlowKt;

import app.util.CommonHelpers;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class QuantileChartView
extends View {
    /**
     * Stroke for the curve line, drawn last in onDraw so it lies over every fill and label.
     */
    public final Paint accentPaint;
    /**
     * Fill for the part right of the user's position, or for the whole chart when no user value is
     * set.
     */
    public final Paint barBackgroundPaint;
    /**
     * Fill from the chart's left edge to the user's position.
     */
    public final Paint barPaint;
    public final Path curvePath;
    public final Paint curvePaint;
    public final TextPaint boldLabelPaint;
    public final MutableObservable<QuantileData> quantileData = FlowKt.emptyState();
    public final Paint markerPaint;
    public final Paint tickPaint;
    public final Paint gridPaint;
    public final Paint.FontMetrics metrics;
    public final TextPaint labelPaint;

    public QuantileChartView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter((Object)context, "context");
        Paint accentPaint = new Paint(1);
        accentPaint.setColor(ColorUtils.getAccentColor(context));
        accentPaint.setStrokeCap(Paint.Cap.ROUND);
        accentPaint.setStrokeWidth(ViewUtils.dpToPx((View)this, 2.0f));
        this.accentPaint = accentPaint;
        Paint paint = new Paint(1);
        paint.setStrokeWidth(ViewUtils.dpToPx((View)this, 2.0f));
        this.markerPaint = paint;
        paint = new Paint(1);
        paint.setStrokeWidth(ViewUtils.dpToPx((View)this, 1.0f));
        this.gridPaint = paint;
        paint = new Paint(1);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0x208C8C8C);
        paint.setStrokeWidth(ViewUtils.dpToPx((View)this, 1.0f));
        this.tickPaint = paint;
        paint = new Paint(1);
        // The mask keeps the accent's RGB and clears alpha bits outside 0x30, so an opaque accent
        // gets alpha 0x30. The background paint below uses 0x10 and is fainter.
        paint.setColor(ColorUtils.getAccentColor(context) & 0x30FFFFFF);
        this.barPaint = paint;
        paint = new Paint(1);
        paint.setColor(ColorUtils.getAccentColor(context) & 0x10FFFFFF);
        this.barBackgroundPaint = paint;
        this.curvePaint = new Paint(1);
        TextPaint textPaint = new TextPaint(1);
        textPaint.setTextSize(Dimens.spToPx(12.0f));
        this.labelPaint = textPaint;
        textPaint = new TextPaint(1);
        textPaint.setTextSize(Dimens.spToPx(12.0f));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.boldLabelPaint = textPaint;
        this.metrics = new Paint.FontMetrics();
        this.curvePath = new Path();
        this.setWillNotDraw(false);
        // PRIMARY feeds the surface colour to markerPaint, gridPaint and both label paints, and
        // SECONDARY feeds the divider colour to curvePaint.
        ViewUtils.bind(this, DefaultColorScheme.INSTANCE.surface(), ChartColorUpdater.PRIMARY);
        ViewUtils.bind(this, DefaultColorScheme.INSTANCE.divider(), ChartColorUpdater.SECONDARY);
        FlowOpsKt.listen(this, this.quantileData, ChartInvalidator.INSTANCE);
    }

    // Base-2 logarithm; values up to 1 map to 0
    public final double logScale(double x2) {
        double d = x2;
        if (d <= 1) return 0.0;
        return Math.log(d) / Math.log(2.0);
    }

    /**
     * Maps a position pos to a y pixel: log2 of the distribution's value there, divided by
     * log2(maxValue), measured up from the bottom edge top + h. With maxValue 1024 and a value of
     * 32 the ratio is 5/10, so h 200 and top 10 give y 210 - 100 = 110. Values up to 1 land on the
     * bottom edge. maxValue must exceed 1, or the divisor is 0.
     */
    public static final float valueToY(QuantileChartView $this, QuantileData $this$valueToY, double pos, float h, float top) {
        double ratio = $this.logScale($this$valueToY.quantileDistribution.invoke(pos)) / $this.logScale($this$valueToY.maxValue);
        return (float)((double)(top + h) - ratio * (double)h);
    }

    public final MutableObservable<QuantileData> getQuantileData() {
        return this.quantileData;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter((Object)canvas, "canvas");
        QuantileData quantileData = this.quantileData.getCurrent();
        if (quantileData == null) return;
        QuantileData d2 = quantileData;
        // This keeps logScale(maxValue), the divisor in valueToY, positive. A NaN maxValue also
        // fails the test and draws nothing.
        if (!(d2.maxValue > 1)) return;
        this.labelPaint.getFontMetrics(this.metrics);
        float textHeight = this.metrics.bottom - this.metrics.top + this.metrics.leading;
        // myPoint is -1 without a user value. Otherwise findQuantile returns a midpoint strictly
        // inside (0, 1), so the later myPoint > 0 and myPoint >= 0 tests both mean a user value is
        // set.
        double myPoint = d2.myValue != null ? QuantileData.findQuantile$default(d2, 0, 1) : -1.0;
        // quartiles lying close to the user's own position are left out
        ArrayList<Number> quartilesVisible = new ArrayList<>();
        Iterable<?> quartiles = Formats.quartiles;
        for (Object element : quartiles) {
            double value = ((Number)element).doubleValue();
            // With myPoint 0.52, a quartile at 0.5 lies within 0.42 to 0.62 and is dropped. With
            // myPoint -1, any quartile above -0.9 is kept.
            if (value < myPoint - 0.1 || value > 0.1 + myPoint) {
                quartilesVisible.add((Number)element);
            }
        }
        float labelsWidth = 0.0f;
        for (Number it : quartilesVisible) {
            String string2 = Formats.wholeNumberFormat.format(d2.quantileDistribution.invoke(it.doubleValue()).doubleValue());
            labelsWidth = Math.max(labelsWidth, this.labelPaint.measureText(string2));
        }
        if (myPoint > 0) {
            String string3 = Formats.wholeNumberFormat.format(d2.myValue.doubleValue());
            labelsWidth = Math.max(labelsWidth, this.boldLabelPaint.measureText(string3));
        }
        // The margin is padding, then a column for the rotated valueMeaning if set, then the
        // widest value label, then a gap. Padding 16, textHeight 20, spacing 8 and labels 40 wide
        // give 16 + 28 + 40 + 8 = 92.
        float leftMargin = (float)this.getPaddingLeft() + (d2.valueMeaning != null ? (float)Formats.spacing + textHeight : 0.0f) + labelsWidth + (float)Formats.spacing;
        float halfTextHeight = textHeight / 2;
        float marginTopRaw = (float)this.getPaddingTop() + halfTextHeight;
        float availableChartWidth = (float)this.getWidth() - leftMargin - (float)this.getPaddingRight();
        // With the user's position in the last tenth, the chart ends 8 dp short, which moves the
        // marker and its centred percentage label left by myPoint times 8 dp.
        float chartWidth = myPoint > 0.9 ? availableChartWidth - (float)ViewUtils.dpToPx((View)this, 8) : availableChartWidth;
        // Below the chart stay one row for percentage labels and, when quantileMeaning is set, a
        // second row for it.
        float chartHeight = (float)this.getHeight() - marginTopRaw - (float)this.getPaddingBottom() - textHeight - (d2.quantileMeaning != null ? textHeight : 0.0f);
        // A user value splits the area into the stronger bar up to its x and a fainter remainder,
        // with a marker line at the split.
        if (myPoint >= 0) {
            float f2 = (float)((double)chartWidth * myPoint + (double)leftMargin);
            canvas.drawRect(leftMargin, marginTopRaw, f2, marginTopRaw + chartHeight, this.barPaint);
            canvas.drawRect(f2, marginTopRaw, leftMargin + chartWidth, marginTopRaw + chartHeight, this.barBackgroundPaint);
            canvas.drawLine(f2, marginTopRaw, f2, marginTopRaw + chartHeight, this.markerPaint);
        } else {
            canvas.drawRect(leftMargin, marginTopRaw, leftMargin + chartWidth, marginTopRaw + chartHeight, this.barBackgroundPaint);
        }
        for (Number v : quartilesVisible) {
            double tickPos = v.doubleValue();
            float x2 = (float)(tickPos * (double)chartWidth + (double)leftMargin);
            canvas.drawLine(x2, marginTopRaw, x2, marginTopRaw + chartHeight, this.tickPaint);
        }
        // The fill outline runs from the top-left corner along the curve, one point per pixel
        // column, to the top-right corner, and closes along the top edge.
        this.curvePath.rewind();
        this.curvePath.moveTo(leftMargin, marginTopRaw);
        // lastX is chartWidth truncated, and a width of -1 or less, when margins exceed the view,
        // skips the points. A chartWidth of 300.7 gives 301 points, the last at pos 300/300.7,
        // about 0.998.
        int lastX = (int)chartWidth;
        if (lastX >= 0) {
            int x2 = 0;
            while (true) {
                float y = QuantileChartView.valueToY(this, d2, (double)x2 / (double)chartWidth, chartHeight, marginTopRaw);
                this.curvePath.lineTo(leftMargin + (float)x2, y);
                if (x2 == lastX) break;
                x2++;
            }
        }
        this.curvePath.lineTo(leftMargin + chartWidth, marginTopRaw);
        this.curvePath.close();
        canvas.drawPath(this.curvePath, this.curvePaint);
        float chartBottom = marginTopRaw + chartHeight;
        float myValuePointY;
        // addedTop ends as the largest y among the drawn value labels, lowest on screen, and
        // addedBottom the smallest. Only their midpoint is used, to centre valueMeaning.
        float addedTop;
        float addedBottom;
        if (myPoint > 0) {
            Double myValue = d2.myValue;
            Intrinsics.checkNotNull(myValue);
            double myPercentage = myPoint;
            float lineHeight = this.metrics.bottom - this.metrics.top + this.metrics.leading;
            float myX = (float)((double)chartWidth * myPercentage + (double)leftMargin);
            myValuePointY = QuantileChartView.valueToY(this, d2, myPercentage, chartHeight, marginTopRaw);
            this.boldLabelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(Formats.percentFormat.format(myPercentage), myX, chartBottom + lineHeight, this.boldLabelPaint);
            this.boldLabelPaint.setTextAlign(Paint.Align.RIGHT);
            // Value labels are right-aligned a spacing left of the chart, with the baseline
            // lineHeight / 4 below the point's y.
            canvas.drawText(Formats.wholeNumberFormat.format(myValue.doubleValue()), leftMargin - (float)Formats.spacing, lineHeight / 4 + myValuePointY, this.boldLabelPaint);
            canvas.drawLine(leftMargin, myValuePointY, myX, myValuePointY, this.gridPaint);
            // Both start at the user's y when it lies between the chart's top and bottom edges.
            addedTop = Math.max(marginTopRaw, myValuePointY);
            addedBottom = Math.min(chartBottom, myValuePointY);
        } else {
            // Without a user value, these start values drop out of the max and min below for
            // quartile points inside the chart, so the span covers only the quartile labels.
            addedBottom = chartBottom;
            addedTop = marginTopRaw;
            myValuePointY = 0.0f;
        }
        for (Number it : quartilesVisible) {
            double itValue = it.doubleValue();
            double yValue = d2.quantileDistribution.invoke(itValue).doubleValue();
            float lineHeight = this.metrics.bottom - this.metrics.top + this.metrics.leading;
            float x3 = (float)((double)chartWidth * itValue + (double)leftMargin);
            float y = QuantileChartView.valueToY(this, d2, itValue, chartHeight, marginTopRaw);
            this.labelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(Formats.percentFormat.format(itValue), x3, chartBottom + lineHeight, this.labelPaint);
            this.labelPaint.setTextAlign(Paint.Align.RIGHT);
            // the value label is skipped where it would overlap the user's own value label
            if (myPoint < 0 || y < myValuePointY - halfTextHeight || y > myValuePointY + halfTextHeight) {
                canvas.drawText(Formats.wholeNumberFormat.format(yValue), leftMargin - (float)Formats.spacing, lineHeight / 4 + y, this.labelPaint);
            }
            canvas.drawLine(leftMargin, y, x3, y, this.tickPaint);
            addedTop = Math.max(addedTop, y);
            addedBottom = Math.min(addedBottom, y);
        }
        if (d2.quantileMeaning != null) {
            this.labelPaint.setTextAlign(Paint.Align.CENTER);
            // Centred under the chart, one row below the percentage labels, in the row chartHeight
            // reserved.
            canvas.drawText(d2.quantileMeaning, chartWidth / (float)2 + leftMargin, textHeight * (float)2 + chartBottom, this.labelPaint);
        }
        String string4 = d2.valueMeaning;
        if (string4 != null) {
            float vmWidth = this.labelPaint.measureText(string4);
            float vmX = (float)this.getPaddingLeft() + textHeight;
            float vmY = (addedBottom + addedTop) / (float)2;
            // If the rotated text, vmWidth long and centred on vmY, would cross y = 0 or
            // chartBottom, it moves to the chart's vertical centre, but not above vmWidth / 2.
            // With vmWidth 120, midpoint 40, chartHeight 200 and top 10, this gives max(60, 110) =
            // 110.
            if (vmY < vmWidth / (float)2 || vmY > chartBottom - vmWidth / (float)2) {
                vmY = Math.max(vmWidth / (float)2, chartHeight / (float)2 + marginTopRaw);
            }
            canvas.save();
            canvas.rotate(-90.0f, vmX, vmY);
            this.labelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(d2.valueMeaning, vmX, vmY, this.labelPaint);
            canvas.restore();
        }
        // Each step joins the previous pixel column's y to the current one with a short accent
        // segment. oldY -1 marks the first column, which has no predecessor.
        if (lastX >= 0) {
            float oldY = -1.0f;
            int x2 = 0;
            while (true) {
                float x4 = leftMargin + (float)x2;
                float newY = QuantileChartView.valueToY(this, d2, (double)x2 / (double)chartWidth, chartHeight, marginTopRaw);
                if (oldY >= 0) {
                    canvas.drawLine(x4 - 1, oldY, x4, newY, this.accentPaint);
                }
                if (x2 == lastX) return;
                x2++;
                oldY = newY;
            }
        }
    }

    /**
     * One chart's inputs: quantileDistribution maps a position in [0, 1] to a value, maxValue tops
     * the log value axis, myValue is an optional user value, quantileMeaning is a caption under
     * the chart and valueMeaning a rotated caption beside the value axis.
     */
    public static final class QuantileData {
        public final Function1<Double, Double> quantileDistribution;
        public final double maxValue;
        public final Double myValue;
        public final String quantileMeaning;
        public final String valueMeaning;

        public QuantileData(Function1<? super Double, Double> quantileDistribution, double maxValue, Double myValue, String quantileMeaning, String valueMeaning) {
            Intrinsics.checkNotNullParameter((Object)quantileDistribution, "quantileDistribution");
            this.quantileDistribution = (Function1<Double, Double>)quantileDistribution;
            this.maxValue = maxValue;
            this.myValue = myValue;
            this.quantileMeaning = quantileMeaning;
            this.valueMeaning = valueMeaning;
        }

        // Bisects [0, 1] for the position whose quantile value matches myValue
        public static double findQuantile$default(QuantileData quantileData, int n2, int n3) {
            // Bit 1 of n3 selects the default of 10 halvings, replacing the passed n2.
            if ((n3 & 1) != 0) {
                n2 = 10;
            }
            // onDraw only calls this once myValue is known to be non-null.
            if (quantileData.myValue == null) {
                throw new IllegalStateException();
            }
            double x0 = 0.0;
            double x1 = 1.0;
            int i = 0;
            // The search needs a non-decreasing distribution. With q(p) = 100p and myValue 30, mid
            // 0.5 gives 50, so x1 = 0.5; 0.25 gives 25, so x0 = 0.25; 0.375 gives 37.5; and so on
            // toward 0.3.
            while (i < n2) {
                double mid = (x0 + x1) / 2.0;
                double midDis = quantileData.quantileDistribution.invoke(mid);
                if (midDis < quantileData.myValue) {
                    x0 = mid;
                } else if (midDis > quantileData.myValue) {
                    x1 = mid;
                } else {
                    return mid;
                }
                ++i;
            }
            // Ten halvings leave an interval 1/1024 wide, so the midpoint is within 1/2048 of any
            // match in it. A myValue outside the curve's range ends near 0 or 1, never on them.
            double mid = (x0 + x1) / 2.0;
            return mid;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof QuantileData)) return false;
            if (!Intrinsics.areEqual(this.quantileDistribution, ((QuantileData)object).quantileDistribution)) return false;
            if (Double.compare(this.maxValue, ((QuantileData)object).maxValue) != 0) return false;
            if (!Intrinsics.areEqual((Object)this.myValue, (Object)((QuantileData)object).myValue)) return false;
            if (!Intrinsics.areEqual((Object)this.quantileMeaning, (Object)((QuantileData)object).quantileMeaning)) return false;
            if (!Intrinsics.areEqual((Object)this.valueMeaning, (Object)((QuantileData)object).valueMeaning)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            Function1<Double, Double> q = this.quantileDistribution;
            int result = (q != null ? q.hashCode() : 0) * 31 + Double.hashCode(this.maxValue);
            Double d2 = this.myValue;
            result = result * 31 + (d2 != null ? d2.hashCode() : 0);
            String string2 = this.quantileMeaning;
            result = result * 31 + (string2 != null ? string2.hashCode() : 0);
            String string3 = this.valueMeaning;
            result = result * 31 + (string3 != null ? string3.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            StringBuilder string2 = CommonHelpers.newBuilderWith("QuantileData(quantileDistribution=");
            string2.append(this.quantileDistribution);
            string2.append(", maxValue=");
            string2.append(this.maxValue);
            string2.append(", myValue=");
            string2.append(this.myValue);
            string2.append(", quantileMeaning=");
            string2.append(this.quantileMeaning);
            string2.append(", valueMeaning=");
            return CommonHelpers.finishWith(string2, this.valueMeaning, ")");
        }
    }
}
