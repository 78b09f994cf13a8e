/*
 * Shows a week-by-hour heat map: a column of weekday names, a row of hour labels every four hours,
 * and a chart of seven rows by twenty-four cells under a daylight strip. Writers put counts into
 * hourlyCounts and may swap the scaling function in transformation; HourlyCountCombiner merges
 * both, with the largest count, into the chart's countsState, and onDraw paints each cell from it.
 * Rows start at the locale's first day of the week.
 */
package app.ui.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import fema.moviesfad.R;
import app.ui.util.ColorUtils;
import app.ui.util.DateFormats;
import app.ui.util.Dimens;
import app.view.binding.FlowOpsKt;
import data.result.transform.FlowKt;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.ChronoField;

public final class DailyHoursView extends LinearLayout {

	/**
	 * One-line label for weekday and hour text, cut with an ellipsis at the end.
	 */
	public static final class SingleLineTextView extends TextView {

		public SingleLineTextView(Context context) {
			super(context);
			this.setMaxLines(1);
			this.setEllipsize(TextUtils.TruncateAt.END);
			ViewStyles.applyTextStyle(this);
		}
	}

	public final class HourlyBarsView extends View {
		public final Paint barPaint = new Paint(1);
		/**
		 * Holds counts, largest count and scaling function as one value; when getCurrent is null,
		 * onDraw paints only the strip and separators.
		 */
		public final MutableObservable<Triple<Map<Pair<DayOfWeek, Integer>, Long>, Long, Function1<Float, Float>>> countsState = FlowKt.emptyState();

		@Override
		public void onDraw(Canvas canvas) {
			Triple state = countsState.getCurrent();
			float top = (float) this.getPaddingTop();
			float left = (float) this.getPaddingLeft();
			// Each hour column gets one twenty-fourth of the content width; 480 px of content
			// gives 20 px columns.
			float width = (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / 24.0F;
			int hour = 0;
			// Header strip: one cell per hour, tinted from night to day
			while (hour < 24) {
				// The blend weight is hourOpacity of the cell's hour, zero outside hours 5 to 19
				// and 1 for hours 11 to 13.
				Paint paint = barPaint;
				int dayColor = ColorUtils.resolveColor(this.getContext(), R.color.md_yellow_500);
				paint.setColor(
						ColorUtils.blendColors(
								dayColor,
								ColorUtils.resolveColor(this.getContext(), R.color.md_indigo_900),
								hourOpacity(DailyHoursView.this, hour)
						)
				);
				float right = left + width;
				canvas.drawRect(left, top, right, top + HourlyChartDimens.sidePadding, this.barPaint);
				hour++;
				left = right;
			}

			float yOff = top + HourlyChartDimens.sidePadding;
			if (state != null) {
				Map counts = (Map) state.getFirst();
				long maxValue = ((Number) state.getSecond()).longValue();
				Function1 transform = (Function1) state.getThird();
				int accent = ColorUtils.getAccentColor(this.getContext());
				// Masking off the top byte keeps the accent's RGB with zero alpha, the other end
				// of each cell's blend.
				int accentVals = accent & 0xffffff;
				// Seven rows share the height left after paddings and the strip.
				float rowHeight = (this.getHeight() - this.getPaddingTop() - this.getPaddingBottom() - HourlyChartDimens.sidePadding) / 7.0F;
				for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
					float cellLeft = (float) this.getPaddingLeft();
					DayOfWeek dayOfWeek = firstDayOfWeek.plus(dayIndex);
					int cellHour = 0;
					while (cellHour < 24) {
						Integer hourKey = cellHour;
						Long cc = (Long) counts.get(new Pair<>(dayOfWeek, hourKey));
						// A missing entry counts as zero; each count is divided by the week's
						// largest and then scaled, so a count of 4 against a maximum of 16 gives
						// 0.25, and 0.5 under the default square root.
						float value = ((Number) transform.invoke((float) (cc != null ? cc.longValue() : 0L) / maxValue)).floatValue();
						barPaint.setColor(ColorUtils.blendColors(accent, accentVals, value));
						float right = cellLeft + width;
						canvas.drawRect(cellLeft, yOff, right, yOff + rowHeight, this.barPaint);
						cellHour++;
						cellLeft = right;
					}
					yOff += rowHeight;
				}
			}

			// Vertical 1 dp separators cross the whole content height at hours 0, 4, 8, 12, 16 and
			// 20, over both strip and rows.
			float separatorLeft = (float) this.getPaddingLeft();
			this.barPaint.setColor(268435456);
			IntProgression hours = RangesKt.step(RangesKt.until(0, 24), 4);
			int first = hours.getFirst();
			int last = hours.getLast();
			int step = hours.getStep();
			if (step >= 0 ? first <= last : first >= last) {
				while (true) {
					canvas.drawRect(separatorLeft, (float) this.getPaddingTop(), separatorLeft + Dimens.ONE_DP, (float) (this.getHeight() - this.getPaddingBottom()), this.barPaint);
					separatorLeft += 4 * width;
					if (first == last) {
						return;
					}
					first += step;
				}
			}
		}

		public HourlyBarsView(Context context) {
			super(context);
			FlowOpsKt.listen(this, this.countsState, ChartInvalidator.instance);
		}
	}

	/**
	 * Counts keyed by weekday and hour of day 0 to 23; an absent key draws as zero.
	 */
	public final MutableObservable<Map<Pair<DayOfWeek, Integer>, Long>> hourlyCounts = FlowKt.emptyState();
	/**
	 * Scaling applied to each count ratio before it becomes a cell's blend weight; starts as
	 * SqrtTransform.
	 */
	public final WritableField<Function1<Float, Float>> transformation;
	/**
	 * Set once from the default locale's calendar; the label column and the chart rows both start
	 * from it.
	 */
	public final DayOfWeek firstDayOfWeek;

	public DailyHoursView(Context context) {
		super(context);
		SqrtTransform sqrt = SqrtTransform.instance;
		this.transformation = new ObservableField<>(sqrt);

		Locale locale = Locale.getDefault();
		Calendar calendar = Calendar.getInstance(locale);

		// Calendar numbers days from Sunday = 1, ISO from Monday = 1
		int isoDay;
		// A locale whose weeks start on Monday reports 2, which maps to ISO 1; any value outside 1
		// to 7 aborts construction.
		switch (calendar.getFirstDayOfWeek()) {
			case 1:
				isoDay = 7;
				break;
			case 2:
				isoDay = 1;
				break;
			case 3:
				isoDay = 2;
				break;
			case 4:
				isoDay = 3;
				break;
			case 5:
				isoDay = 4;
				break;
			case 6:
				isoDay = 5;
				break;
			case 7:
				isoDay = 6;
				break;
			default:
				throw new IllegalStateException();
		}

		this.firstDayOfWeek = DayOfWeek.of(isoDay);
		this.setOrientation(VERTICAL);
		DateFormat tf;
		// A null format means 24-hour labels are the plain hour number; otherwise hours go through
		// the "h" pattern.
		if (android.text.format.DateFormat.is24HourFormat(context)) {
			tf = null;
		} else {
			tf = DateFormats.createDateFormat("h", Locale.getDefault());
		}

		LinearLayout root = new LinearLayout(context);

		LinearLayout daysOfWeek = new LinearLayout(context);
		daysOfWeek.setOrientation(VERTICAL);
		daysOfWeek.setGravity(Gravity.END);
		// The padding equals the hour-label row plus the chart's strip, the two things above the
		// first day row, and each label is topPadding high like a chart row, so labels line up
		// with the rows.
		int daysOfWeekVerticalOffset = HourlyChartDimens.bottomPadding + HourlyChartDimens.sidePadding;
		ViewUtils.setVerticalPadding(daysOfWeek, daysOfWeekVerticalOffset);
		for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
			DayOfWeek day = this.firstDayOfWeek.plus(dayIndex);
			TextView dayOfWeekText = new SingleLineTextView(context);
			dayOfWeekText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
			ViewUtils.setStartMargin(dayOfWeekText, Dimens.DP2);
			ViewUtils.setEndMargin(dayOfWeekText, Dimens.DP4);
			TextStyle style = TextStyle.SHORT_STANDALONE;
			Locale dayLocale = Locale.getDefault();
			DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
			builder.appendText(ChronoField.DAY_OF_WEEK, style);
			dayOfWeekText.setText(builder.toFormatter(dayLocale).format(day));
			daysOfWeek.addView(dayOfWeekText, LayoutParams.WRAP_CONTENT, HourlyChartDimens.topPadding);
		}
		root.addView(daysOfWeek);

		LinearLayout dayHoursContainer = new LinearLayout(context);
		dayHoursContainer.setOrientation(VERTICAL);
		ViewUtils.setStartMargin(dayHoursContainer, Dimens.DP8);
		LinearLayout dayHours = new LinearLayout(context);
		// Each hour takes one unit of the 24-unit weight sum, so labels follow the chart's columns
		// apart from the 1 dp dividers.
		dayHours.setWeightSum(24.0F);
		IntProgression it = RangesKt.step(RangesKt.until(0, 24), 4);
		int dh = it.getFirst();
		int lastHour = it.getLast();
		int step = it.getStep();
		if (step >= 0 ? dh <= lastHour : dh >= lastHour) {
			while (true) {
				View hour = new View(context);
				hour.setBackgroundColor(268435456);
				dayHours.addView(hour, Dimens.DP1, LayoutParams.MATCH_PARENT);
				SingleLineTextView hourText = new SingleLineTextView(context);
				String hourLabel;
				if (tf == null) {
					hourLabel = String.valueOf(dh);
				} else {
					Date date = new Date();
					date.setHours(dh);
					hourLabel = tf.format(date);
				}
				hourText.setText(hourLabel);
				int padding = Dimens.DP1;
				hourText.setPadding(padding, padding, padding, padding);
				hourText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				// Math.min(4, 24 - dh) is 4 for every step from 0 to 20, so the six labels use the
				// whole weight sum.
				dayHours.addView(hourText, new LayoutParams(0, LayoutParams.MATCH_PARENT, Math.min(4, 24 - dh)));
				if (dh == lastHour) {
					break;
				}

				dh += step;
			}
		}

		dayHoursContainer.addView(dayHours, LayoutParams.MATCH_PARENT, HourlyChartDimens.bottomPadding);
		HourlyBarsView chart = new HourlyBarsView(context);
		MutableObservable chartCounts = chart.countsState;
		Observable asyncTransformation = FlowKt.async(this.transformation);
		LoadState strategy = FlowStrategies.ASYNC;
		// The combiner reads the counts at index 0 and the function at index 1, so this array
		// order must stay.
		chartCounts.setSource(FlowKt.combineAttributes(new Observable[]{this.hourlyCounts, asyncTransformation}, strategy, new HourlyCountCombiner()));
		dayHoursContainer.addView(chart, LayoutParams.MATCH_PARENT, HourlyChartDimens.topPadding * 7 + HourlyChartDimens.sidePadding);
		root.addView(dayHoursContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.addView(root);
	}

	// Daylight intensity of an hour: zero at night, rising to full around midday
	public static final float hourOpacity(DailyHoursView view, int hour) {
		float opacity;
		if (hour > 4 && hour < 20) {
			if (hour >= 11 && hour <= 13) {
				opacity = 1.0F;
			} else {
				double distance = hour > 12 ? 24 - hour : hour;
				double offset = 8;
				double factor = 2;
				// Hours 5 to 10 and 14 to 19 use d, the distance from midnight, as sin((d - 4) *
				// pi / 14) to the power 0.6; hour 8 gives about 0.86 and hour 18, with d = 6,
				// about 0.61.
				opacity = (float) Math.pow(Math.sin((distance - offset / 2.0) * 2.0 / (24.0 - offset - factor) * 3.141592653589793 / factor), 0.6);
			}
		} else {
			opacity = 0.0F;
		}
		return opacity;
	}

	public final MutableObservable<Map<Pair<DayOfWeek, Integer>, Long>> getHourlyCount() {
		return hourlyCounts;
	}

	public final WritableField<Function1<Float, Float>> getTransformationFunction() {
		return transformation;
	}
}
