/*
 * Runs the callbacks of PickerPagerAdapter's pages, chosen by an integer code fixed at
 * construction, so one Runnable class serves eight handlers for unspecified buttons, OK buttons
 * and day taps.
 */
package app.calendar.view;

import app.ui.util.CalendarUnit;
import kotlin.comparisons.ComparisonsKt;

final class Action implements Runnable {
	private final int kind;
	private final Object owner;

	Action(int code,  Object owner) {
		kind = code;
		this.owner = owner;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				// Codes 0, 4 and 7 are the unspecified buttons of the time, month-picker and
				// day-grid pages. Each asks config.applyPrecision for a unit and runs the pending
				// action only when that call returns false.
				if (!((PickerPagerAdapter) owner).config.applyPrecision(CalendarUnit.DAY)) {
					((PickerPagerAdapter) owner).runPendingAction();
				} break;
			case 1:
				((PickerPagerAdapter) owner).runPendingAction();
				break;
			case 2:
				DateTimeModel input = ((PickerPagerAdapter) owner).config;
				// Code 2 is the year page's unspecified button. The pending action runs only when
				// both stores were already null, because clearing them then changes nothing.
				boolean changed = input.precisionStore.getValue() != null ||
						input.dateTimeStore.getValue() != null;
				input.precisionStore.setValue(null);
				input.dateTimeStore.setValue(null);
				if (!changed) {
					((PickerPagerAdapter) owner).runPendingAction();
				}
				break;
			case 3: {
				PickerPagerAdapter adapter = ((PickerPagerAdapter) owner);
				// Code 3 is the year page's OK button. minOf keeps whichever of minPrecision and
				// MONTH compares lower, so selectPageFor never receives a unit above MONTH. Code 5
				// does the same with DAY for the month-picker OK button.
				adapter.selectPageFor(ComparisonsKt.minOf(adapter.config.minPrecision.getValue(), CalendarUnit.MONTH));
				break;
			}
			case 4:
				if (!((PickerPagerAdapter) owner).config.applyPrecision(CalendarUnit.YEAR)) {
					((PickerPagerAdapter) owner).runPendingAction();
				} break;
			case 5:
				PickerPagerAdapter adapter1 = ((PickerPagerAdapter) owner);
				adapter1.selectPageFor(ComparisonsKt.minOf(adapter1.config.minPrecision.getValue(), CalendarUnit.DAY));
				break;
			case 6:
				PickerPagerAdapter adapter = ((PickerPagerAdapter) owner);
				CalendarUnit day = CalendarUnit.DAY;
				// Code 6 fires on a day tap. A minPrecision at or above DAY finishes through the
				// pending action; otherwise the pager slides to page 3, the time picker.
				if (adapter.config.minPrecision.getValue().compareTo(day) >= 0) {
					adapter.runPendingAction();
				} else {
					((PickerPagerAdapter) owner).viewPager.setCurrentPage(3, true);
				}
				break;
			case 7:
				if (!((PickerPagerAdapter) owner).config.applyPrecision(CalendarUnit.MONTH)) {
					((PickerPagerAdapter) owner).runPendingAction();
				} break;
			default:
				throw null;
		}
	}
}
