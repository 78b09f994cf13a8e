/*
 * Maps a Year to midnight on day 180 of that year, and maps null to null. In DateRangePickerView,
 * this date is what a year wheel edits. DateConverter turns it back into the same Year.
 */
package app.calendar.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Year;

public final class HalfYearOffsetMapper extends Lambda<LocalDateTime> implements Function1<Year, LocalDateTime> {
    public static final HalfYearOffsetMapper INSTANCE = new HalfYearOffsetMapper();

    public HalfYearOffsetMapper() {
        super(1);
    }

    @Override
    public final LocalDateTime invoke(Year year) {
        return year != null ? year.atDay(180).atStartOfDay() : null;
    }
}
