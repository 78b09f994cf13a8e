/*
 * Supplies twelve picker items, one per month number, and keeps them in step with a shared
 * DateTimeModel. A change to the minimum, maximum, precision selector or current date triggers a
 * full data refresh, so each item's title, highlight and enabled state are recomputed from the
 * model. Picking an item writes the month into the model's date and sets the precision to MONTH,
 * and that change fires the same refresh.
 */
package app.calendar.view;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.list.async.AsyncAdapter;
import app.ui.util.CalendarUnit;
import app.util.function.Action;

import app.util.ViewUtils;

import java.util.Locale;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public class MonthPickerView extends PickerAdapter {
	public final DateTimeModel calendarState;

	public MonthPickerView(Context context, DateTimeModel calendarState) {
		super(context);
		this.calendarState = calendarState;
		// Each observer only reruns observeState; the value it receives is ignored.
		ViewUtils.observe(this, this.calendarState.minDate, false, (year) -> observeState());
		ViewUtils.observe(this, this.calendarState.maxDate, false, (year) -> observeState());
		ViewUtils.observe(this, this.calendarState.precisionSelector, false, (unit) -> observeState());
		ViewUtils.observe(this, this.calendarState.dateTimeStore, false, (year) -> observeState());

		final LocalDateTime currentDate = this.calendarState.dateTimeStore.getValue();
		final CalendarUnit precision = this.calendarState.precisionSelector.getValue();
		// The first scroll happens only when a date is set and the precision compares at or below
		// MONTH; for a date in March it scrolls to position 2.
		if (
			currentDate != null && precision != null
				&& precision.compareTo(CalendarUnit.MONTH) <= 0
		) {
			this.scrollToPosition(currentDate.toLocalDate().getMonthValue() - 1);
		}
	}

	@Override public Object getItem(int position) {
		// Positions 0 to 11 map to month numbers 1 to 12.
		return position + 1;
	}

	@Override public int getCount() {
		return 12;
	}

	@Override public PickerItemView createItemView() {
		return new PickerItemView(getContext());
	}

	@Override public void bindItem(PickerItemView holder, Object value) {
		final int month = (Integer) value;

		final String title;
		final LocalDateTime currentDate = this.calendarState.dateTimeStore.getValue();
		if (currentDate == null) {
			// Without a current date there is no year to format with, so the full month name in
			// the default locale is used.
			title = org.threeten.bp.Month.of(month).getDisplayName(org.threeten.bp.format.TextStyle.FULL, Locale.getDefault());
		}
		else {
			title = CalendarUnit.MONTH.format(
				LocalDateTime.of(currentDate.toLocalDate().getYear(), month, 1, 0, 0)
			);
		}
		holder.setText(title);

		boolean active = true;
		{
			final LocalDateTime currentDate1 = this.calendarState.dateTimeStore.getValue();
			final CalendarUnit precision = this.calendarState.precisionStore.getValue();
			active = (
				currentDate1 != null && precision != null
				&& precision.compareTo(CalendarUnit.MONTH) <= 0
				&& currentDate1.toLocalDate().getMonthValue() == month
			);
		}
		holder.setActivated(active);
	}

	@Override public boolean isItemEnabled(Object value) {
		final Integer month = (Integer) value;
		boolean enabled;
		{
			LocalDateTime currentDate = this.calendarState.dateTimeStore.getValue();
			if (currentDate != null) {
				int year = currentDate.toLocalDate().getYear();
				LocalDateTime firstOfYear = LocalDateTime.of(year, month, 1, 0, 0);
				org.threeten.bp.YearMonth yearMonth = org.threeten.bp.YearMonth.of(year, month);
				// the month is enabled when it ends after the minimum and its first day is before the maximum
				enabled = (
					LocalDate.of(yearMonth.getYear(), yearMonth.getMonthValue(), org.threeten.bp.Month.of(yearMonth.getMonthValue()).length(org.threeten.bp.chrono.IsoChronology.INSTANCE.isLeapYear(yearMonth.getYear())))
						.plusDays(1).atStartOfDay().isAfter(this.calendarState.minDate.getValue())
					&& firstOfYear.isBefore(this.calendarState.maxDate.getValue())
				);

			}
			else enabled = true;
		}
		return enabled;
	}

	public void setActiveItem(Integer value) {
		final DateTimeModel state = this.calendarState;
		final int month = value;
		// Both stores are observed, so writing the month and then the precision each trigger
		// observeState.
		state.dateTimeStore.update(new MonthSetter(state, month));
		state.applyPrecision(CalendarUnit.MONTH);
	}

	public final void observeState() {
		final Action<AsyncAdapter> notifyChanged = RecyclerView.Adapter::notifyDataSetChanged;
		// The refresh is posted through uiHandler instead of running inside the observer callback.
		uiHandler.post(() -> withAdapter(notifyChanged));
	}

	@Override public void setActiveItem(Object value) {
		setActiveItem((Integer) value);
	}
}
