/*
 * Maps a LocalDateTime to the Year it falls in and maps null to null. In DateRangePickerView it
 * turns a wheel's date back into the year stored in the range's fields.
 */
package app.calendar.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Year;

public final class DateConverter extends Lambda<Year> implements Function1<LocalDateTime, Year> {
    public static final DateConverter INSTANCE = new DateConverter();

    public DateConverter() {
        super(1);
    }

    @Override
    public final Year invoke(LocalDateTime dateTime) {
        // Year.from reads only the year. Any day of a year therefore gives back that same year.
        return dateTime != null ? Year.from(dateTime) : null;
    }
}
