package app.calendar.view;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.list.async.AsyncAdapter;
import app.ui.util.CalendarUnit;
import app.util.function.Action;

import ext.android.view.util.ViewUtils;

import java.util.Locale;

import s3.a.a.f_2;
import s3.a.a.g;

/**
 * Twelve fixed items. Positions 0..11 carry months 1..12.
 */
public class MonthPickerView extends PickerAdapter {
	public final DateTimeModel calendarState;

	public MonthPickerView(Context context, DateTimeModel calendarState) {
		super(context);
		this.calendarState = calendarState;
		ViewUtils.observe(this, this.calendarState.minDate, false, (year) -> observeState());
		ViewUtils.observe(this, this.calendarState.maxDate, false, (year) -> observeState());
		ViewUtils.observe(this, this.calendarState.precisionSelector, false, (unit) -> observeState());
		ViewUtils.observe(this, this.calendarState.dateTimeStore, false, (year) -> observeState());

		final g currentDate = this.calendarState.dateTimeStore.getValue();
		final CalendarUnit precision = this.calendarState.precisionSelector.getValue();
		if (
			currentDate != null && precision != null
				&& precision.compareTo(CalendarUnit.MONTH) <= 0
		) {
			// Positions are zero-based, so month 1 is at position 0.
			this.scrollToPosition(currentDate.l.m_2 - 1);
		}
	}

	@Override public Object getItem(int position) {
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
		final g currentDate = this.calendarState.dateTimeStore.getValue();
		if (currentDate == null) {
			// With no date, falls back to the full month name in the default locale. Otherwise the
			// month is formatted within the current year.
			title = s3.a.a.i.H(month).z(s3.a.a.w.p.FULL, Locale.getDefault());
		}
		else {
			title = CalendarUnit.MONTH.format(
				g.h0(currentDate.l.l, month, 1, 0, 0)
			);
		}
		holder.setText(title);

		boolean active = true;
		{
			final g currentDate1 = this.calendarState.dateTimeStore.getValue();
			final CalendarUnit precision = this.calendarState.precisionStore.getValue();
			// Marks the month as active only at MONTH precision or finer, and only when it matches
			// the stored date's month.
			active = (
				currentDate1 != null && precision != null
				&& precision.compareTo(CalendarUnit.MONTH) <= 0
				&& currentDate1.l.m_2 == month
			);
		}
		holder.setActivated(active);
	}

	@Override public boolean isItemEnabled(Object value) {
		final Integer month = (Integer) value;
		boolean enabled;
		{
			g currentDate = this.calendarState.dateTimeStore.getValue();
			if (currentDate != null) {
				int year = currentDate.l.l;
				g firstOfYear = g.h0(year, month, 1, 0, 0);
				s3.a.a.p yearMonth = s3.a.a.p.H(year, month);
				// the month is enabled when its last day starts after the minimum and its first day before the maximum
				enabled = (
					f_2.y0(yearMonth.l, yearMonth.m_2, s3.a.a.i.H(yearMonth.m_2).E(s3.a.a.v.m.n_2.H(yearMonth.l)))
						.V().d0(this.calendarState.minDate.getValue())
					&& firstOfYear.e0(this.calendarState.maxDate.getValue())
				);

			}
			else enabled = true;
		}
		return enabled;
	}

	public void setActiveItem(Integer value) {
		final DateTimeModel state = this.calendarState;
		final int month = value;
		// The month is written before the precision switches to MONTH.
		state.dateTimeStore.update(new SetMonth(state, month));
		state.selectPrecision(CalendarUnit.MONTH);
	}

	public final void observeState() {
		final Action<AsyncAdapter> notifyChanged = RecyclerView.g::z;
		// Posting defers the adapter refresh to the UI handler instead of running it inside the
		// observer callback.
		uiHandler.post(() -> withAdapter(notifyChanged));
	}

	@Override public void setActiveItem(Object value) {
		setActiveItem((Integer) value);
	}
}
