/*
 * Builds a one-month calendar grid: a title, a row of weekday initials in the locale's week order,
 * then one WeekRow per week, stacked between two weighted spaces. refresh rebuilds the grid
 * whenever the shared DateTimeModel's date, precision, minimum or maximum changes, and each
 * rebuild detaches the old week rows and reuses them before creating new ones. Clicking a day
 * writes it into the model with DAY precision and then calls the optional dayClickListener.
 * MonthView and WeekRow both reorder drawing so the child holding the selected day is drawn before
 * its siblings.
 */
package app.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import app.dataflow.FieldOpsKt;
import app.ui.util.CalendarUnit;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import view.binding.ViewBindingsKt;

import app.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.TemporalAdjusters;
import org.threeten.bp.temporal.WeekFields;

public class MonthView extends LinearLayout {
	/**
	 * Seven DayView cells for one week; selectedIndex is the cell holding the selected day, or -1,
	 * and is set by populateWeeks.
	 */
	public class WeekRow extends EqualWidthRow {
		public final DayView[] days = new DayView[7];
		public int selectedIndex = -1;

		public WeekRow(Context context) {
			super(context);
			setClipChildren(false);
			for (int i = 0; i < days.length; i++) {
				days[i] = new DayView(getContext());
				addView(days[i]);
			}
			setChildrenDrawingOrderEnabled(true);
		}

		// the selected day is drawn first, the others keep their order
		@Override public int getChildDrawingOrder(int childCount, int drawingPosition) {
			// With selectedIndex 2 and seven children the drawing order is 2, 0, 1, 3, 4, 5, 6.
			int selectedIndex = this.selectedIndex;
			if (selectedIndex == -1) return drawingPosition;
			if (drawingPosition == 0) return selectedIndex;
			else if (drawingPosition <= selectedIndex) return drawingPosition - 1;
			else return drawingPosition;
		}
	}
	public class DayView extends TextView {
		public DayView(Context context) {
			super(context);

			final int size = Dimens.DP40;
			setMinimumHeight(size);
			setMinimumWidth(size);
			setGravity(Gravity.CENTER);

			ViewStyles.applyCardStyle(this);
		}

		@Override public void onDraw(Canvas canvas) {
			if (isActivated()) {
				// The circle uses the enclosing MonthView's accent-colored highlightPaint with a
				// radius of half the cell width, and is drawn before super.onDraw so the number
				// sits on top of it.
				canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, highlightPaint);
			}
			super.onDraw(canvas);
		}

		public final void updateStyle() {
			// Bold goes only to a cell that is both enabled and activated; a disabled cell takes
			// the text appearance style whatever its activation.
			Typeface style = (isEnabled() && isActivated()) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
			setTypeface(style);

			if (isEnabled()) {
				if (isActivated()) {
					// text is always drawn over colored background
					ViewBindingsKt.setTextColor(this, FieldOpsKt.fieldOf(Color.WHITE));
				}
				else {
					ViewStyles.applyTextStyle(this);
				}
			}
			else {
				ViewStyles.applyTextAppearance(this);
			}
			invalidate();
		}

		@Override public void setActivated(boolean activated) {
			super.setActivated(activated);
			updateStyle();
		}

		@Override public void setEnabled(boolean enabled) {
			super.setEnabled(enabled);
			updateStyle();
		}

		public void bind(LocalDate day) {
			if (day == null) {
				// An empty cell loses its text and listener and is deactivated and disabled, so it
				// draws no circle and ignores taps.
				setText("");
				setOnClickListener(null);
				setClickable(false);
				setActivated(false);
				setEnabled(false);
			}
			else {
				setText(String.valueOf(day.getDayOfMonth()));
				// Setting a listener also makes the view clickable; enabled and activated state
				// are set by populateWeeks after bind.
				setOnClickListener(v -> onDayClicked(day, v));
			}
		}

		public void onDayClicked(LocalDate day, View view) {
			final DateTimeModel state = calendarState;
			// Only the day of month is passed to the setter; the precision switch to DAY follows,
			// and the listener runs last, after both updates.
			state.dateTimeStore.update(new DayOfMonthSetter(state, day.getDayOfMonth()));
			state.applyPrecision(CalendarUnit.DAY);
			if (dayClickListener != null) dayClickListener.run();
		}
	}
	/**
	 * Lays out its children in one row of equal-width cells; with squareChildren set, the width
	 * spec is also used as the height spec, so each child comes out square.
	 */
	public static class EqualWidthRow extends ViewGroup {
		public boolean squareChildren = false;

		public EqualWidthRow(Context context) {
			super(context);
		}

		// children are placed side by side, starting a third of a child's width from the left
		@Override public void onLayout(boolean changed, int left, int top, int right, int bottom) {
			// Needs at least one child, since the left offset is a third of the first child's
			// width.
			int x = Math.round(getChildAt(0).getMeasuredWidth() * 0.33333334f);
			for (int i = 0; i < getChildCount(); i++) {
				final View child = getChildAt(i);
				child.layout(x, 0, child.getMeasuredWidth() + x, child.getMeasuredHeight());
				x += child.getMeasuredWidth();
			}
		}

		// each child gets an equal share of the width, leaving two thirds of a share for the margins
		@Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = View.MeasureSpec.getSize(widthMeasureSpec);
			// With seven children and 700 px, each child gets round(700 / 7.6667) = 91 px;
			// onLayout then starts at round(91 / 3) = 30, so the cells span 30 to 667.
			int childSpec = View.MeasureSpec.makeMeasureSpec(Math.round(width / (getChildCount() + 0.6666667f)),
				View.MeasureSpec.EXACTLY);
			int height = 0;
			for (int i = 0; i < getChildCount(); i++) {
				final View child = getChildAt(i);
				child.measure(childSpec, squareChildren ? childSpec : heightMeasureSpec);
				height = Math.max(height, child.getMeasuredHeight());
			}
			setMeasuredDimension(width, height);
		}
	}

	public final DateTimeModel calendarState;
	public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final TextView monthTitle;
	public final EqualWidthRow dayNamesRow;
	public final WeekFields weekFields;
	public final org.threeten.bp.DayOfWeek firstDayOfWeek;
	public Runnable dayClickListener;

	public MonthView(Context context, DateTimeModel calendarState) {
		super(context);
		this.calendarState = calendarState;
		this.weekFields = WeekFields.of(java.util.Locale.getDefault());
		this.firstDayOfWeek = this.weekFields.getFirstDayOfWeek();

		{
			setGravity(Gravity.CENTER_HORIZONTAL);
			setOrientation(VERTICAL);
			setClipChildren(false);
			setChildrenDrawingOrderEnabled(true);

			final Paint paint = this.highlightPaint;
			paint.setColor(ColorUtils.getAccentColor(getContext()));

			// Child order is fixed: weight-1 space at 0, title at 1, day names at 2, week rows
			// from 3, and a weight-3 space last; populateWeeks relies on this order.
			addView(new Space(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
			{
				this.monthTitle = new TextView(getContext());
				monthTitle.setTypeface(Typeface.DEFAULT_BOLD);
				monthTitle.setGravity(Gravity.CENTER);
				final int pad = Dimens.DP16;
				monthTitle.setPadding(pad, pad, pad, pad);
				ViewStyles.applyTextStyle(monthTitle);

				addView(monthTitle);
			}

			this.dayNamesRow = new EqualWidthRow(getContext());
			{
				addView(this.dayNamesRow);
				org.threeten.bp.DayOfWeek day = this.firstDayOfWeek;
				// The loop starts at the locale's first weekday and stops when plus(1) wraps back
				// to it, so it adds seven names.
				do {
					final TextView dayNameView = new TextView(getContext());
					String dayName;
					{
						final Locale locale = Locale.getDefault();
						final Date date;
						{
							// SimpleDateFormat needs a real date on this weekday; next picks the
							// first such day strictly after now, converted through the system
							// zone.
							LocalDateTime _date = LocalDateTime.now().with(TemporalAdjusters.next(day));
							long seconds = ZonedDateTime.of(_date, ZoneId.systemDefault()).toEpochSecond();
							date = new java.util.Date(seconds * 1000);
						}

						if (Build.VERSION.SDK_INT >= 18) {
							dayName = new SimpleDateFormat("EEEEE", locale).format(date);
						}
						else {
							// Older platforms start from the short name's first letter in upper
							// case, and the locale checks below replace that choice for some
							// languages.
							String name = new SimpleDateFormat("E", locale).format(date);
							dayName = name.toUpperCase(locale).substring(0, 1);

							if (locale.equals(Locale.CHINA) || locale.equals(Locale.CHINESE) || locale.equals(Locale.SIMPLIFIED_CHINESE) || locale.equals(Locale.TRADITIONAL_CHINESE)) {
								dayName = name.substring(name.length() - 1, name.length());
							}

							if (locale.getLanguage().equals("he") || locale.getLanguage().equals("iw")) {
								if (day != org.threeten.bp.DayOfWeek.SATURDAY) {
									dayName = name.substring(name.length() - 2, name.length() - 1);
								}
								else {
									dayName = name.toUpperCase(locale).substring(0, 1);
								}
							}

							if (locale.getLanguage().equals("ca")) {
								dayName = name.toLowerCase().substring(0, 2);
							}

							if (locale.getLanguage().equals("es") && day == org.threeten.bp.DayOfWeek.WEDNESDAY) {
								dayName = "X";
							}
						}
					}
					dayNameView.setText(dayName);
					dayNameView.setTypeface(Typeface.DEFAULT_BOLD);
					dayNameView.setGravity(Gravity.CENTER_HORIZONTAL);

					ViewStyles.applyTextAppearance(dayNameView);
					dayNamesRow.addView(dayNameView);

					day = day.plus(1);
				} while (day != this.firstDayOfWeek);
			}
			addView(new Space(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 3f));
		}

		// Observers are registered only after every child exists, and refresh runs once so the
		// grid is filled before any change arrives.
		ViewUtils.observe(this, this.calendarState.dateTimeStore, false, (date) -> refresh());
		ViewUtils.observe(this, this.calendarState.precisionSelector, false, (precision) -> refresh());
		ViewUtils.observe(this, this.calendarState.maxDate, false, (date) -> refresh());
		ViewUtils.observe(this, this.calendarState.minDate, false, (date) -> refresh());
		refresh();
	}

	private void setMonthTitle(org.threeten.bp.YearMonth yearMonth) {
		LocalDateTime firstOfMonth = LocalDateTime.of(yearMonth.getYear(), yearMonth.getMonthValue(), 1, 0, 0);
		String title = CalendarUnit.MONTH.format(firstOfMonth);
		// An empty title stays empty; otherwise only its first character is upper-cased, using the
		// default locale.
		if (title.length() == 0) title = "";
		else title = title.subSequence(0, 1).toString().toUpperCase() + title.subSequence(1, title.length());
		monthTitle.setText(title);
		monthTitle.setVisibility(VISIBLE);
	}

	public final void refresh() {
		final LocalDateTime currentDate = this.calendarState.dateTimeStore.getValue();
		final CalendarUnit precision = this.calendarState.precisionSelector.getValue();
		LocalDate date = null;
		if (
			   currentDate != null && precision != null
			&& precision.compareTo(CalendarUnit.MONTH) <= 0
		) {
			org.threeten.bp.YearMonth yearMonth = org.threeten.bp.YearMonth.of(currentDate.toLocalDate().getYear(), currentDate.getMonth());

			// The month is shown when precision is at or below MONTH, but a day is highlighted
			// only at or below DAY; otherwise date stays null and no cell is activated.
			if (precision.compareTo(CalendarUnit.DAY) <= 0) {
				date = currentDate.toLocalDate();
			}
			populateWeeks(yearMonth, date);
		}
		else {
			populateWeeks(null, null);
		}
	}

	public int selectedIndex = -1;

	public final void populateWeeks(org.threeten.bp.YearMonth yearMonth, LocalDate selectedDate) {
		List<WeekRow> availableRows = new ArrayList<>();
		// Every child between the day names row and the bottom space is detached into
		// availableRows, leaving the four fixed children; rows not reused below are dropped.
		while (getChildCount() > 4) {
			availableRows.add(((WeekRow) getChildAt(3)));
			removeViewAt(3);
		}
		selectedIndex = -1;

		if (yearMonth != null) {
			setMonthTitle(yearMonth);
			LocalDate firstWeek = yearMonth.atDay(1);

			int lastWeekIndex = -1;
			// Every day of the month is visited, but a row is built only when the week-of-month
			// differs from the previous day's, and the inner loop fills that whole row.
			for (LocalDate currentDay = firstWeek; currentDay.getMonthValue() == yearMonth.getMonthValue(); currentDay = currentDay.plusDays(1)) {
				final int weekIndex = currentDay.get(this.weekFields.weekOfMonth());
				if (lastWeekIndex != weekIndex) {
					final WeekRow currentWeek;
					if (availableRows.isEmpty()) {
						currentWeek = new WeekRow(getContext());
					}
					else {
						currentWeek = availableRows.remove(availableRows.size() - 1);
					}
					// week rows go between the day names row and the bottom space
					final int placeholderOffset = 3;
					final int didx = (getChildCount() - 4) + placeholderOffset;
					currentWeek.selectedIndex = -1;
					// dayOfWeek counts 1 to 7 from the locale's first day, so a day goes in cell
					// value - 1; if the first of the month has value 3, cells 0 to 2 are blanked
					// and cell 2 is then bound to that day below.
					final int firstDayOfWeek = currentDay.get(this.weekFields.dayOfWeek());
					for (int i = 0; i < firstDayOfWeek; i++) {
						currentWeek.days[i].bind(null);
					}

					LocalDate j = currentDay;
					for (int i = firstDayOfWeek - 1; i < currentWeek.days.length; i++) {
						currentWeek.days[i].bind(j);
						final boolean active = kotlin.jvm.internal.Intrinsics.areEqual(j, selectedDate);
						currentWeek.days[i].setActivated(active);
						if (active) currentWeek.selectedIndex = i;

						final DayView dayView = currentWeek.days[i];
						final LocalDateTime min = this.calendarState.minDate.getValue();
						final LocalDateTime max = this.calendarState.maxDate.getValue();
						final LocalDateTime date = j.atStartOfDay();
						// A day is enabled when its end, midnight of the next day, is after the
						// minimum and its start is before the maximum; with a minimum at 15:00 on
						// the 10th, the 10th stays enabled.
						dayView.setEnabled(
							j.plusDays(1).atStartOfDay().isAfter(min)
							&& date.isBefore(max)
						);
						j = j.plusDays(1);

						// Once the next day falls in another week, including the first of the next
						// month, the rest of the row is blanked and the row is done.
						if (j.get(this.weekFields.weekOfMonth()) != weekIndex) {
							for (i = i + 1; i < currentWeek.days.length; i++) {
								currentWeek.days[i].bind(null);
							}
							break;
						}
					}

					if (currentWeek.selectedIndex >= 0) {
						selectedIndex = didx;
					}

					// Inserting at didx moves only the bottom space, so this row keeps index didx
					// and selectedIndex stays valid as later rows are appended.
					addView(currentWeek, didx);
				}
				lastWeekIndex = weekIndex;
			}
		}
		else {
			monthTitle.setVisibility(GONE);
		}
	}

	// the row holding the selected day is drawn first, the others keep their order
	@Override public int getChildDrawingOrder(int childCount, int drawingPosition) {
		// The selected row is drawn first, so later rows draw over any part of its highlight that
		// reaches past its bounds, since clipping is off.
		int selectedIndex = this.selectedIndex;
		if (selectedIndex == -1) return drawingPosition;
		if (drawingPosition == 0) return selectedIndex;
		else if (drawingPosition <= selectedIndex) return drawingPosition - 1;
		else return drawingPosition;
	}

	public void setOnDayOfMonthSelected(Runnable listener) {
		this.dayClickListener = listener;
	}
}
