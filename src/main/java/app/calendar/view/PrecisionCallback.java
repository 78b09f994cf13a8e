/*
 * Re-applies the time picker's minute and second column visibility each time the bound precision
 * changes, then requests a layout pass.
 */
package app.calendar.view;

import app.calendar.view.time.TimePickerBase;
import app.ui.util.CalendarUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PrecisionCallback extends Lambda<Unit> implements Function2<TimePickerView, CalendarUnit, Unit> {
	private final TimePickerView picker;

	PrecisionCallback(TimePickerView picker) {
		super(2);
		this.picker = picker;
	}

	@Override
	public Unit invoke(TimePickerView timePickerView, CalendarUnit p) {
		Intrinsics.checkParameterIsNotNull(timePickerView, "$receiver");
		Intrinsics.checkParameterIsNotNull(p, "p");
		TimePickerBase view = this.picker;
		boolean include = p.includes(CalendarUnit.SECOND);
		if (include) {
			view.showMinutes = true;
		}
		view.showSeconds = include;
		view = this.picker;
		// Net effect: minutes show when p includes MINUTE, and seconds show only when p includes
		// both SECOND and MINUTE, because this second check clears showSeconds whenever MINUTE is
		// absent.
		include = p.includes(CalendarUnit.MINUTE);
		if (!include) {
			view.showSeconds = false;
			view.showMinutes = include;
		} else {
			view.showMinutes = include;
		}
		this.picker.requestLayout();
		return Unit.INSTANCE;
	}
}
