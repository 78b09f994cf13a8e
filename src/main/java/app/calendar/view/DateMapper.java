/*
 * Turns a Year into midnight at the start of its first day. DateRangePickerView uses it to convert
 * the min and max year limits into LocalDateTime bounds for both wheels.
 */
package app.calendar.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Year;

public final class DateMapper extends Lambda<LocalDateTime> implements Function1<Year, LocalDateTime> {
    public final int getIndex;
    public final Object thiz;

    @Override
    public final LocalDateTime invoke(Year year) {
        // Indexes 0 and 1 give the same result. DateRangePickerView passes 1 for the minimum and 0
        // for the maximum, so both limits fall on their year's first instant.
        switch (this.getIndex) {
            case 0:
                return year.atDay(1).atStartOfDay();
            case 1:
                return year.atDay(1).atStartOfDay();
            default:
                throw null;
        }
    }

    public DateMapper(int index, Object target) {
        super(1);
        this.getIndex = index;
        this.thiz = target;
    }
}
