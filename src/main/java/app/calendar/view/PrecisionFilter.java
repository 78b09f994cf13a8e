/*
 * Decides whether a field label is active from the current precision and the selector.
 */
package app.calendar.view;

import app.ui.util.CalendarUnit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PrecisionFilter extends Lambda<Boolean> implements Function2<CalendarUnit, CalendarUnit, Boolean> {
    public final CalendarUnit unit;

    @Override
    public Boolean invoke(CalendarUnit unit, CalendarUnit max) {
        boolean result = true;
        // Stays true when the precision is null, equals this label's unit, or the selector is
        // null. Otherwise it is false once the selector compares at or below the precision.
        if (!(unit == null || unit == this.unit || max == null)) {
            if (max.compareTo(unit) <= 0) {
                result = false;
            }
        }
        return result;
    }

    public PrecisionFilter(CalendarUnit unit) {
        super(2);
        this.unit = unit;
    }
}
