/*
 * Stateless singleton predicate telling whether a CalendarUnit includes MINUTE; the time page uses
 * it to decide whether its OK button shows.
 */
package app.calendar.view;

import app.ui.util.CalendarUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MinutePredicate extends Lambda<Boolean> implements Function1<CalendarUnit, Boolean> {
	public static final MinutePredicate INSTANCE = new MinutePredicate();

	private MinutePredicate() {
		super(1);
	}

	@Override
	public Boolean invoke(CalendarUnit ts) {
		Intrinsics.checkParameterIsNotNull(ts, "ts");
		return ts.includes(CalendarUnit.MINUTE);
	}
}
