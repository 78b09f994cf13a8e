/*
 * Singleton predicate over a date-time and a precision: true only when both are non-null and the
 * precision includes MONTH. It decides whether the month-picker page's OK button shows.
 */
package app.calendar.view;

import app.ui.util.CalendarUnit;
import org.threeten.bp.LocalDateTime;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class MonthPredicate extends Lambda<Boolean> implements Function2<LocalDateTime, CalendarUnit, Boolean> {
	public static final MonthPredicate INSTANCE = new MonthPredicate();

	private MonthPredicate() {
		super(2);
	}

	@Override
	public Boolean invoke(LocalDateTime pattern, CalendarUnit precision) {
		return pattern != null && precision != null && precision.includes(CalendarUnit.MONTH);
	}
}
