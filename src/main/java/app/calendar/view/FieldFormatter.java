/*
 * Formats one part of a LocalDateTime for DateTimePickerView's labels. The index selects the part,
 * and `thiz` carries the object that part needs: a DateTimePickerView for indexes 0 and 1, or a
 * SimpleDateFormat for index 2. A mismatched `thiz` fails its cast.
 */
package app.calendar.view;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

public final class FieldFormatter extends Lambda<String> implements Function1<LocalDateTime, String> {
    public final int getIndex;
    public final Object thiz;

    @Override
    public final String invoke(LocalDateTime dateTime) {
        switch (this.getIndex) {
            case 0:
                // Day of month padded to two digits, so the 5th shows as "05". A null date gives
                // null.
                return dateTime != null ? DateTimePickerView.padZero((DateTimePickerView) this.thiz, dateTime.toLocalDate().getDayOfMonth(), 2) : null;
            case 1:
                return dateTime != null ? DateTimePickerView.padZero((DateTimePickerView) this.thiz, dateTime.toLocalTime().getMinute(), 2) : null;
            case 2:
                // The AM/PM part gives "" rather than null for a missing date.
                if (dateTime == null) {
                    return "";
                }
                SimpleDateFormat simpleDateFormat = (SimpleDateFormat) this.thiz;
                // SimpleDateFormat needs a java.util.Date. The local date-time is therefore read
                // in the system time zone and turned into epoch milliseconds before formatting.
                return simpleDateFormat.format(new Date(ZonedDateTime.of(dateTime, ZoneId.systemDefault()).toInstant().toEpochMilli()));
            default:
                throw null;
        }
    }

    public FieldFormatter(int index, Object target) {
        super(1);
        this.getIndex = index;
        this.thiz = target;
    }
}
