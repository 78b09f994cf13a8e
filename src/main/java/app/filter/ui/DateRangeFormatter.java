/*
 * Formats a start and end Year as label text. A null start gives null; a null end or an end equal
 * to start gives just the start year; otherwise it gives "start - end", so 1990 and 2000 give
 * "1990 - 2000".
 */
package app.filter.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Year;

public final class DateRangeFormatter extends Lambda<String> implements Function2<Year, Year, String> {

    public static final DateRangeFormatter INSTANCE = new DateRangeFormatter();

    public DateRangeFormatter() {
        super(2);
    }

    @Override
    public String invoke(Year start, Year end) {
        return (start == null) ? null : (end != null && !Intrinsics.areEqual(start, end)) ? start
            + " - " + end : start.toString();
    }
}
