/*
 * Tests whether a CalendarUnit compares at or below a fixed target, returning false for null.
 * DateTimePickerView uses it to show a date part while precisionSelector is at most that part's
 * unit.
 */
package app.calendar.view;

import app.ui.util.CalendarUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PrecisionCheck extends Lambda<Boolean> implements Function1<CalendarUnit, Boolean> {
    public final CalendarUnit target;

    @Override
    public Boolean invoke(CalendarUnit calendarUnit) {
        boolean result = true;
        if (calendarUnit == null) {
            return false;
        }
        // Equal units count as a match. For example, a target of HOUR accepts HOUR itself.
        if (calendarUnit.compareTo(this.target) > 0) {
            result = false;
        }
        return result;
    }

    public PrecisionCheck(CalendarUnit calendarUnit) {
        super(1);
        this.target = calendarUnit;
    }
}
