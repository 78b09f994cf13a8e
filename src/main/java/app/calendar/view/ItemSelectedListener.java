/*
 * Handles item selection on the year wheel (code 0) and the month picker (code 1). Each either
 * finishes through PickerPagerAdapter's pending action or slides the pager to the next page.
 */
package app.calendar.view;

import app.ui.util.CalendarUnit;
import app.util.function.Action;

final class ItemSelectedListener<T> implements Action {
	private final int kind;
	private final Object owner;

	ItemSelectedListener(int code, Object owner) {
		kind = code;
		this.owner = owner;
	}

	@Override
	public final void accept(Object selected) {
		switch (kind) {
			case 0:
				Integer selected2 = (Integer) (T) selected;
				PickerPagerAdapter adapter1 = ((PickerPagerAdapter) owner);
				CalendarUnit year = CalendarUnit.YEAR;
				// A minPrecision at or above YEAR runs the pending action; otherwise page 1, the
				// month picker, opens.
				if (adapter1.config.minPrecision.getValue().compareTo(year) >= 0) {
					((PickerPagerAdapter) owner).runPendingAction();
				} else {
					((PickerPagerAdapter) owner).viewPager.setCurrentPage(1, true);
				}
				break;
			case 1:
				Integer selected1 = (Integer) (T) selected;
				PickerPagerAdapter adapter = ((PickerPagerAdapter) owner);
				CalendarUnit month = CalendarUnit.MONTH;
				// A minPrecision at or above MONTH finishes; otherwise page 2, the day grid,
				// opens.
				if (adapter.config.minPrecision.getValue().compareTo(month) >= 0) {
					((PickerPagerAdapter) owner).runPendingAction();
				} else {
					((PickerPagerAdapter) owner).viewPager.setCurrentPage(2, true);
				}
				break;
			default:
				throw null;
		}
	}
}
