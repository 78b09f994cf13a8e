/*
 * Custom view that draws a smoothed density curve of daily counts over time, with alternating
 * background stripes and rows of month, year or decade labels. Callers set dailyCount; dataState
 * maps it through TimeSeriesBuilder into TimeSeriesData, and each update invalidates the view.
 * onDraw sizes the label rows, picks which time units fit, then samples TimeSeriesData.densityAt
 * once per pixel column. densityAt is a Gaussian kernel sum over the sorted day points, and the
 * samples fill the region above the curve and stroke the curve. Label and fill colors come from
 * bound color-scheme observables.
 */
package app.ui.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.widget.LinearLayout;

import fema.moviesfad.R;
import app.data.async.MutableObservable;
import app.data.async.ObservableExtensionsKt;
import app.data.async.Retryable;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.ui.util.ColorScheme;
import app.view.binding.FlowOpsKt;
import data.result.transform.FlowKt;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.util.ViewUtils;

import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;
import org.threeten.bp.Year;

public final class TimeSeriesChart extends LinearLayout {
    /**
     * Static fields initialize in textual order, so SQRT_2PI must stay declared before
     * GAUSSIAN_NORM, whose computation divides by it; Companion serves only as the ignored
     * receiver argument of Gaussian.gaussian.
     */
    public static final Gaussian Companion = new Gaussian(null);
    /**
     * The value `sqrt(2 * pi)`. Used in calculating values of the normal distribution.
     */
    public static final double SQRT_2PI = Math.sqrt(2 * Math.PI);
    /**
     * Peak value of the kernel, used to scale it to 1 at its center.
     */
    public static final double GAUSSIAN_NORM = Gaussian.gaussian(Companion, 0.0);

    /**
     * The chart's input, a count per day; changes feed dataState.
     */
    public final MutableObservable<Map<LocalDate, Long>> dailyCount = FlowKt.emptyState();
    /**
     * Built from dailyCount through mapLatest with TimeSeriesBuilder. onDraw reads getCurrent()
     * and draws nothing when it is null, as the builder returns for an empty map.
     */
    public final Retryable<TimeSeriesData> dataState;

    /**
     * Stroke for the curve; onDraw also subtracts its width from the graph height so the peak
     * stays inside the plot.
     */
    public final Paint linePaint;
    /**
     * Stripe fills: the AND keeps the accent's RGB and cuts its alpha bits, so an opaque accent
     * gives odd stripes alpha 0x20 and even stripes alpha 0x08.
     */
    public final Paint oddPaint;
    public final Paint evenPaint;
    /**
     * Fills the region between the top edge and the curve; its color is set by
     * ColorSetter.fillColor, not here.
     */
    public final Paint fillPaint;
    /**
     * Centered alignment makes a label's x the middle of its segment; the color comes from
     * ColorSetter.labelColor.
     */
    public final TextPaint labelPaint;
    /**
     * Draws the bracket lines beside each label; its stroke width also sets how far those lines
     * are inset from the segment edges.
     */
    public final TextPaint dividerPaint;
    /**
     * Reused buffer that onDraw fills from labelPaint to measure the height of a label row.
     */
    public final Paint.FontMetrics fontMetrics;
    /**
     * Reused for the fill shape on each draw after rewind().
     */
    public final Path path;

    public TimeSeriesChart(Context context) {
        super(context);

        final TimeSeriesBuilder builder = TimeSeriesBuilder.INSTANCE;
        dataState = ObservableExtensionsKt.mapLatest(dailyCount, builder);
        setOrientation(VERTICAL);

        Paint tmp = (Paint) new Paint(Paint.ANTI_ALIAS_FLAG);
        tmp.setColor(ColorUtils.getAccentColor(context));
        tmp.setStrokeCap(Paint.Cap.ROUND);
        tmp.setStrokeWidth(Dimens.dpToPxFloat(2));
        linePaint = tmp;

        tmp = new Paint(Paint.ANTI_ALIAS_FLAG);
        tmp.setColor(ColorUtils.getAccentColor(context) & 0x20FFFFFF);
        oddPaint = tmp;

        tmp = new Paint(Paint.ANTI_ALIAS_FLAG);
        tmp.setColor(ColorUtils.getAccentColor(context) & 0x08FFFFFF);
        evenPaint = tmp;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TextPaint tmpText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tmpText.setTextSize(Dimens.spToPx(12f));
        tmpText.setTextAlign(Paint.Align.CENTER);
        labelPaint = tmpText;

        tmpText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        int color = ColorUtils.resolveColor(context, R.color.md_grey_400);
        tmpText.setColor(ColorUtils.withAlpha(color, 127));
        tmpText.setStrokeWidth(Dimens.ONE_DP);
        dividerPaint = tmpText;

        fontMetrics = new Paint.FontMetrics();

        path = new Path();

        /*
         * Ensure onDraw is called.
         */
        setWillNotDraw(false);

        // The bound setters update a paint and invalidate; InvalidateListener redraws whenever
        // dataState signals.
        ViewUtils.bind(this, ColorScheme.DefaultColorScheme.INSTANCE.divider(), ColorSetter.labelColor);
        ViewUtils.bind(this, ColorScheme.DefaultColorScheme.INSTANCE.accent(), ColorSetter.fillColor);
        FlowOpsKt.listen(this, dataState, InvalidateListener.invalidator);
    }

    @Override
    public void onDraw(Canvas canvas) {
        boolean drewStripe = false;

        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);

        // Null means there is nothing to draw, e.g. dailyCount was empty.
        TimeSeriesData data = dataState.getCurrent();
        if (data == null) {
            return;
        }

        Map<LocalDate, Long> dailyCount = data.dailyCount;
        List<Triple<Long, Long, Month>> months;
        List<Triple<Long, Long, Year>> years;
        List<Triple<Long, Long, Year>> decades;
        List<Pair<Long, Long>> linearized = data.linearized;
        long minDateEpoch = data.minDateEpoch;
        long maxDateEpoch = data.maxDateEpoch;
        Map<Month, String> monthNames = data.monthNames;
        months = data.months;
        Map<Year, String> yearNames = data.yearNames;
        years = data.years;
        Map<Year, String> decadeNames = data.decadeNames;
        decades = data.decades;
        if (!linearized.isEmpty()) {
            int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();

            // Integer average pixel width per month and per year; e.g. 600 px over 24 months gives
            // 25. A range never has more years than months, so yearWidth is at least monthWidth
            // and showMonths implies showYears. The rows are therefore months with years, years
            // alone, or decades alone.
            int numMonths = months.size();
            int monthWidth = contentWidth / numMonths;
            int yearWidth = contentWidth / years.size();

            boolean showMonths = monthWidth >= DateBounds.itemSpacing;
            boolean showYears = yearWidth >= DateBounds.itemSpacing;
            // decades are labelled whenever the years are not
            boolean showDecades = !showYears;

            labelPaint.getFontMetrics(fontMetrics);
            // One row holds the text height plus a tick gap above and below. E.g. 16 px of text
            // and 2 px ticks give 20 px per row, and two rows leave 160 px of a 200 px content
            // height for the graph.
            float labelHeight = fontMetrics.bottom - fontMetrics.top + fontMetrics.leading;
            float tickHeight = Dimens.dpToPxFloat(2);
            float oneLabelHeight = 2 * tickHeight + labelHeight;
            int numLabelHeights = (showMonths ? 1 : 0) + (showYears ? 1 : 0) + (showDecades ? 1 : 0);
            float graphHeight = contentHeight - numLabelHeights * oneLabelHeight;

            float pxPerDate = contentWidth;
            long dateRange = maxDateEpoch - minDateEpoch;
            // Kernel width in days, equal to 6dp on screen: days per pixel is dateRange /
            // pxPerDate. So 730 days over 365 px, with 6dp = 6 px, gives a width of 12 days.
            double gaussianWidth = Dimens.dpToPxFloat(6) * (double) dateRange / pxPerDate;

            // Estimates the curve's maximum by sampling the density at every key, and at the
            // midpoint between each key and its predecessor in the map's iteration order; all
            // curve heights are scaled by this value.
            LocalDate prev = null;
            double maxValue = 0.0;
            for (LocalDate x : dailyCount.keySet()) {
                if (prev != null) {
                    maxValue = Math.max(
                            maxValue,
                            data.densityAt((prev.toEpochDay() + x.toEpochDay()) / 2.0,
                                    gaussianWidth));
                }
                maxValue = Math.max(maxValue, data.densityAt(x.toEpochDay(), gaussianWidth));
                prev = x;
            }
            maxValue *= 1.02; // 2% headroom above the highest value

            // Bottom of the graph; label rows stack below it, each oneLabelHeight tall, and
            // labelBottom advances as rows are drawn.
            float fullBottom = getPaddingTop() + graphHeight;
            // bottom of the label rows drawn so far
            float labelBottom = fullBottom;
            float y1;

            int numStripes;

            // For each month, x1 and x2 map its clipped start and end days to pixels. The name is
            // shortened one character at a time until it fits the segment less 2dp, so a
            // four-letter name may drop to three and then two; when nothing fits, no text is
            // drawn. If there is room, two lines flank the text and short vertical ticks mark the
            // segment ends. Each month also gets a background stripe, alternating the even and odd
            // paints.
            if (showMonths) { // month labels
                labelBottom += oneLabelHeight;
                y1 = labelBottom - tickHeight;
                // Converts day offsets from minDateEpoch to pixels; 365 px over 730 days gives
                // 0.5.
                float pxPerDay = pxPerDate / dateRange;
                numStripes = 0;
                for (Triple<Long, Long, Month> x : months) {
                    float x1 = getPaddingLeft() + (x.getFirst() - minDateEpoch) * pxPerDay;
                    float x2 = getPaddingLeft() + (x.getSecond() - minDateEpoch) * pxPerDay;
                    Month month = x.getThird();
                    String monthName = MapsKt.getValue(monthNames, month);
                    while (monthName.length() > 0) {
                        float labelWidth = labelPaint.measureText(monthName);
                        if (labelWidth < x2 - x1 - 2 * Dimens.ONE_DP) {
                            // The lines are inset by half the divider stroke plus half a dp so
                            // they stay inside the segment; lineSpace is the gap left on each side
                            // of the text, and the flanking lines are skipped when it is negative.
                            float lineStart = x1 + (dividerPaint.getStrokeWidth() + Dimens.ONE_DP) / 2;
                            float lineEnd = x2 - (dividerPaint.getStrokeWidth() + Dimens.ONE_DP) / 2;
                            float lineSpace = (lineEnd - lineStart - labelWidth) / 2;
                            if (lineSpace >= 0) {
                                // FontMetrics ascent is negative, so this raises the lines by a
                                // third of the ascent above the baseline, near the middle of the
                                // text.
                                float y = y1 + fontMetrics.ascent / 3;
                                canvas.drawLine(lineStart, y, lineStart + lineSpace, y,
                                        dividerPaint);
                                canvas.drawLine(lineEnd - lineSpace, y, lineEnd, y, dividerPaint);
                                canvas.drawLine(lineStart, y - Dimens.DP2, lineStart,
                                        y + Dimens.DP2, dividerPaint);
                                canvas.drawLine(lineEnd, y - Dimens.DP2, lineEnd,
                                        y + Dimens.DP2, dividerPaint);
                            }
                            canvas.drawText(monthName, (x1 + x2) / 2, y1, labelPaint);
                            break;
                        } else {
                            monthName = StringsKt.dropLast(monthName, 1);
                        }
                    }
                    // The stripe covers the full graph height under this month; the parity of
                    // numStripes alternates the two paints.
                    canvas.drawRect(x1, getPaddingTop(), x2, fullBottom, numStripes % 2 == 0 ? evenPaint : oddPaint);
                    numStripes++;
                }
                drewStripe = true;
            }

            if (showYears) { // year labels
                labelBottom += oneLabelHeight;
                y1 = labelBottom - tickHeight;
                // Only the finest row shown draws stripes, so years skip them when months drew
                // them; numStripes still counts each segment so the parity follows the segment
                // index.
                boolean drawStripes = !drewStripe;
                numStripes = 0;
                float pxPerDay = pxPerDate / dateRange;
                for (Triple<Long, Long, Year> x : years) {
                    float x1 = getPaddingLeft() + (x.getFirst() - minDateEpoch) * pxPerDay;
                    float x2 = getPaddingLeft() + (x.getSecond() - minDateEpoch) * pxPerDay;
                    Year year = x.getThird();
                    String yearName = MapsKt.getValue(yearNames, year);
                    while (yearName.length() > 0) {
                        float labelWidth = labelPaint.measureText(yearName);
                        if (labelWidth < x2 - x1 - 2 * Dimens.ONE_DP) {
                            float lineStart = x1 + (dividerPaint.getStrokeWidth() + Dimens.ONE_DP) / 2;
                            float lineEnd = x2 - (dividerPaint.getStrokeWidth() + Dimens.ONE_DP) / 2;
                            float lineSpace = (lineEnd - lineStart - labelWidth) / 2;
                            if (lineSpace >= 0) {
                                float y = y1 + fontMetrics.ascent / 3;
                                canvas.drawLine(lineStart, y, lineStart + lineSpace, y,
                                        dividerPaint);
                                canvas.drawLine(lineEnd - lineSpace, y, lineEnd, y, dividerPaint);
                                canvas.drawLine(lineStart, y - Dimens.DP2, lineStart,
                                        y + Dimens.DP2, dividerPaint);
                                canvas.drawLine(lineEnd, y - Dimens.DP2, lineEnd,
                                        y + Dimens.DP2, dividerPaint);
                            }
                            canvas.drawText(yearName, (x1 + x2) / 2, y1, labelPaint);
                            break;
                        } else {
                            yearName = StringsKt.dropLast(yearName, 1);
                        }
                    }
                    if (drawStripes) {
                        canvas.drawRect(x1, getPaddingTop(), x2, fullBottom, numStripes % 2 == 0 ? evenPaint : oddPaint);
                    }
                    numStripes++;
                }
                drewStripe = true;
            }

            if (showDecades) { // decade labels
                // This is the last row, so its baseline is computed from labelBottom without
                // advancing it.
                y1 = labelBottom + oneLabelHeight - tickHeight;
                // Decades draw stripes only when no finer row has.
                boolean drawStripes = !drewStripe;
                numStripes = 0;
                float pxPerDay = pxPerDate / dateRange;
                for (Triple<Long, Long, Year> x : decades) {
                    float x1 = getPaddingLeft() + (x.getFirst() - minDateEpoch) * pxPerDay;
                    float x2 = getPaddingLeft() + (x.getSecond() - minDateEpoch) * pxPerDay;
                    Year decade = x.getThird();
                    String decadeName = MapsKt.getValue(decadeNames, decade);
                    while (decadeName.length() > 0) {
                        float labelWidth = labelPaint.measureText(decadeName);
                        if (labelWidth < x2 - x1 - 2 * Dimens.ONE_DP) {
                            float lineStart = x1 + (dividerPaint.getStrokeWidth() + Dimens.ONE_DP) / 2;
                            float lineEnd = x2 - (dividerPaint.getStrokeWidth() + Dimens.ONE_DP) / 2;
                            float lineSpace = (lineEnd - lineStart - labelWidth) / 2;
                            if (lineSpace >= 0) {
                                float y = y1 + fontMetrics.ascent / 3;
                                canvas.drawLine(lineStart, y, lineStart + lineSpace, y,
                                        dividerPaint);
                                canvas.drawLine(lineEnd - lineSpace, y, lineEnd, y, dividerPaint);
                                canvas.drawLine(lineStart, y - Dimens.DP2, lineStart,
                                        y + Dimens.DP2, dividerPaint);
                                canvas.drawLine(lineEnd, y - Dimens.DP2, lineEnd,
                                        y + Dimens.DP2, dividerPaint);
                            }
                            canvas.drawText(decadeName, (x1 + x2) / 2, y1, labelPaint);
                            break;
                        } else {
                            decadeName = StringsKt.dropLast(decadeName, 1);
                        }
                    }
                    if (drawStripes) {
                        canvas.drawRect(x1, getPaddingTop(), x2, fullBottom, numStripes % 2 == 0 ? evenPaint : oddPaint);
                    }
                    numStripes++;
                }
                drewStripe = true;
            }

            if (!drewStripe) {
                canvas.drawRect(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + pxPerDate, fullBottom, oddPaint);
            }

            // Fill outline: start at the top-left corner, trace the curve left to right once per
            // pixel column, then return to the top-right corner and close, so fillPaint covers the
            // area above the curve.
            path.rewind();
            path.moveTo(getPaddingLeft(), getPaddingTop());

            int contentWidthInt = (int) pxPerDate;
            for (int x = 0; x <= contentWidthInt; x++) {
                // Column x maps linearly to a day: x = 0 is minDateEpoch and x = pxPerDate is
                // maxDateEpoch.
                double days = minDateEpoch + x / (double) pxPerDate * dateRange;
                double value = data.densityAt(days, gaussianWidth);
                // Height is value / maxValue of graphHeight less the line stroke, measured up from
                // fullBottom; a value equal to maxValue lands one stroke width below the top of
                // the graph.
                float y = (float) (fullBottom - (graphHeight - linePaint.getStrokeWidth()) * value / maxValue);
                path.lineTo(getPaddingLeft() + x, y);
            }
            path.lineTo(getPaddingLeft() + pxPerDate, getPaddingTop());
            path.close();
            canvas.drawPath(path, fillPaint);

            // The second pass strokes the same samples as segments between neighbouring columns;
            // lastY starts at -1 so the first column only records its height.
            float lastY = -1;
            for (int x = 0; x <= contentWidthInt; x++) {
                double days = minDateEpoch + x / (double) pxPerDate * dateRange;
                double value = data.densityAt(days, gaussianWidth);
                float y = (float) (fullBottom - (graphHeight - linePaint.getStrokeWidth()) * value / maxValue);
                float px = getPaddingLeft() + x;
                if (lastY >= 0) {
                    canvas.drawLine(px - 1, lastY, px, y, linePaint);
                }
                lastY = y;
            }
        }
    }

    /**
     * Callers set new per-day counts on this observable to update the chart.
     */
    public final MutableObservable<Map<LocalDate, Long>> getDailyCount() {
        return dailyCount;
    }

    /**
     * Holds the kernel function; the instance is only passed along as an ignored receiver.
     */
    public static final class Gaussian {

        public Gaussian(DefaultConstructorMarker marker) {
        }

        /**
         * Dividing the result by GAUSSIAN_NORM, as densityAt does, leaves exp(-x²/2), which equals
         * 1 at x = 0 and about 0.61 at x = 1.
         */
        public static final double gaussian(Gaussian $receiver, double x) {
            // Standard normal density
            return Math.exp(-x * x / 2) / SQRT_2PI;
        }
    }

    /**
     * Drawing input precomputed by TimeSeriesBuilder. linearized holds sorted (epoch day, count)
     * pairs. months, years and decades hold (start day, end day, unit) segments clipped to
     * [minDateEpoch, maxDateEpoch], with labels in the matching name maps.
     */
    public static final class TimeSeriesData {
        public final Map<LocalDate, Long> dailyCount;
        public final List<Pair<Long, Long>> linearized;
        public final long minDateEpoch;
        public final long maxDateEpoch;
        public final Map<Month, String> monthNames;
        public final List<Triple<Long, Long, Month>> months;
        public final Map<Year, String> yearNames;
        public final List<Triple<Long, Long, Year>> years;
        public final Map<Year, String> decadeNames;
        public final List<Triple<Long, Long, Year>> decades;

        /**
         * Sums each point's count, weighted by a Gaussian of its distance from day x in units of
         * gaussianWidth and scaled so a point exactly at x adds its full count; points more than
         * five widths after x stop the scan. Example: width 2 and x = 100 give range 10 and bottom
         * 90. With points at days 85, 92, 100 and 115, the scan finds 92 and steps back to 85. It
         * adds a negligible term for 85, 92's count times exp(-8) and 100's full count, then stops
         * at 115, whose distance 15 exceeds 10.
         */
        public final double densityAt(double x, double gaussianWidth) {
            double range = 5 * gaussianWidth;
            double bottom = x - range;
            List<Pair<Long, Long>> points = linearized;
            int size = points.size();
            // index of the first point past the lower end of the kernel, or -1
            int startIndex = 0;
            while (true) {
                if (startIndex >= size) {
                    startIndex = -1;
                    break;
                }
                if (points.get(startIndex).getFirst() > bottom) {
                    break;
                }
                startIndex++;
            }
            // Stepping back one keeps the last point at or below bottom in the sum. When no point
            // lies above bottom, -1 becomes 0 and every point is summed, each far from x and
            // adding only a tail value.
            startIndex = Math.max(0, startIndex - 1);
            int end = linearized.size();

            double value = 0.0;
            for (; startIndex < end; startIndex++) {
                Pair<Long, Long> elem = linearized.get(startIndex);
                long first = elem.getFirst();
                long second = elem.getSecond();
                double distance = first - x;
                // Points ascend by day, so the first point more than range after x ends the scan.
                if (distance > range) {
                    break;
                }
                value += Gaussian.gaussian(Companion, distance / gaussianWidth) / GAUSSIAN_NORM * second;
            }
            return value;
        }

        /**
         * The unchecked cast only narrows the wildcard element type of months.
         */
        @SuppressWarnings("unchecked")
        public TimeSeriesData(Map<LocalDate, Long> dailyCount, List<Pair<Long, Long>> linearized, long minDateEpoch, long maxDateEpoch, Map<Month, String> monthNames, List<? extends Triple<Long, Long, ? extends Month>> months, Map<Year, String> yearNames, List<Triple<Long, Long, Year>> years, Map<Year, String> decadeNames, List<Triple<Long, Long, Year>> decades) {
            Intrinsics.checkNotNullParameter(dailyCount, "dailyCount");
            Intrinsics.checkNotNullParameter(linearized, "linearized");
            Intrinsics.checkNotNullParameter(monthNames, "monthNames");
            Intrinsics.checkNotNullParameter(months, "months");
            Intrinsics.checkNotNullParameter(yearNames, "yearNames");
            Intrinsics.checkNotNullParameter(years, "years");
            Intrinsics.checkNotNullParameter(decadeNames, "decadeNames");
            Intrinsics.checkNotNullParameter(decades, "decades");
            this.dailyCount = dailyCount;
            this.linearized = linearized;
            this.minDateEpoch = minDateEpoch;
            this.maxDateEpoch = maxDateEpoch;
            this.monthNames = monthNames;
            this.months = (List<Triple<Long, Long, Month>>) (List) months;
            this.yearNames = yearNames;
            this.years = years;
            this.decadeNames = decadeNames;
            this.decades = decades;
        }

        /**
         * Value equality over all ten fields; hashCode combines the same fields with the usual
         * multiply-by-31 scheme.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof TimeSeriesData) {
                    TimeSeriesData that = (TimeSeriesData) other;
                    if (Intrinsics.areEqual(this.dailyCount, that.dailyCount)
                            && Intrinsics.areEqual(this.linearized, that.linearized)
                            && this.minDateEpoch == that.minDateEpoch
                            && this.maxDateEpoch == that.maxDateEpoch
                            && Intrinsics.areEqual(this.monthNames, that.monthNames)
                            && Intrinsics.areEqual(this.months, that.months)
                            && Intrinsics.areEqual(this.yearNames, that.yearNames)
                            && Intrinsics.areEqual(this.years, that.years)
                            && Intrinsics.areEqual(this.decadeNames, that.decadeNames)
                            && Intrinsics.areEqual(this.decades, that.decades)
                    ) {
                        return true;
                    }

                    return false;
                }

                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Map mapCode = this.dailyCount;
            int empty = 0;
            int result = ((mapCode != null) ? mapCode.hashCode() : 0) * 31;
            List listCode = this.linearized;
            result = (((result + ((listCode != null) ? listCode.hashCode() : 0)) * 31 + Long.hashCode(this.minDateEpoch)) * 31 + Long.hashCode(this.maxDateEpoch)) * 31;
            Map code = this.monthNames;
            result = (result + ((code != null) ? code.hashCode() : 0)) * 31;
            List code2 = this.months;
            result = (result + ((code2 != null) ? code2.hashCode() : 0)) * 31;
            code = this.yearNames;
            result = (result + ((code != null) ? code.hashCode() : 0)) * 31;
            code2 = this.years;
            result = (result + ((code2 != null) ? code2.hashCode() : 0)) * 31;
            code = this.decadeNames;
            result = (result + ((code != null) ? code.hashCode() : 0)) * 31;
            code2 = this.decades;
            return result + ((code2 != null) ? code2.hashCode() : empty);
        }

        @Override
        public String toString() {
            return new StringBuilder("TimeSeriesData(dailyCount=").append(this.dailyCount).append(", linearized=").append(this.linearized).append(", minDateEpoch=").append(this.minDateEpoch).append(", maxDateEpoch=").append(this.maxDateEpoch).append(", monthNames=").append(this.monthNames).append(", months=").append(this.months).append(", yearNames=").append(this.yearNames).append(", years=").append(this.years).append(", decadeNames=").append(this.decadeNames).append(", decades=").append(this.decades).append(")").toString();
        }
    }
}
