/*
 * Formats the year or month of a LocalDateTime for DateTimePickerView's labels. NUMERIC gives the
 * year as plain digits and NAME gives the full month name. A null date gives null in both cases.
 */
package app.calendar.view;

import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Month;
import org.threeten.bp.format.TextStyle;

public final class TextFormatter extends Lambda<String> implements Function1<LocalDateTime, String> {
    public static final TextFormatter NAME = new TextFormatter(1);
    public static final TextFormatter NUMERIC = new TextFormatter(0);
    public final int getIndex;

    @Override
    public final String invoke(LocalDateTime dateTime) {
        String str = null;
        switch (this.getIndex) {
            case 0:
                if (dateTime != null) {
                    // String.valueOf prints the year without grouping separators.
                    str = String.valueOf(dateTime.toLocalDate().getYear());
                }
                return str;
            case 1:
                if (dateTime != null) {
                    Month month = dateTime.getMonth();
                    if (month != null) {
                        // The default locale is read on every call, so a locale change applies to
                        // the next value that gets formatted.
                        str = month.getDisplayName(TextStyle.FULL, Locale.getDefault());
                    }
                }
                return str;
            default:
                throw null;
        }
    }

    public TextFormatter(int index) {
        super(1);
        this.getIndex = index;
    }
}
