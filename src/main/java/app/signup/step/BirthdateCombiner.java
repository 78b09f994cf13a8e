/*
 * Combines the year, month and day-of-month fields of the sign-up data into one birthdate paired
 * with the precision the user gave it. It reads each field's current value with peek, fills a
 * missing month or day with a default so a date can still be built, and picks the finest unit that
 * is fully known. The result is fed back into SignUpInfoHolder as its combined birthdate field.
 */
package app.signup.step;

import java.util.List;

import app.ui.util.CalendarUnit;
import app.dataflow.Field2;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;

public final class BirthdateCombiner extends Lambda<Pair<? extends LocalDate, ? extends CalendarUnit>> implements Function1<List<? extends Field2<? extends Object>>, Pair<? extends LocalDate, ? extends CalendarUnit>> {
    
    public BirthdateCombiner() {
        super(1);
    }
    
    @Override
    public Pair<LocalDate, CalendarUnit> invoke(List<? extends Field2<? extends Object>> list) {
        // The list is read by position (year, then month, then day), so callers must pass the
        // fields in exactly that order.
        Integer year = (Integer) ((Field2<? extends Object>) list.get(0)).peek();
        Month month = (Month) ((Field2<? extends Object>) list.get(1)).peek();
        Integer dayOfMonth = (Integer) ((Field2<? extends Object>) list.get(2)).peek();
        LocalDate date = null;
        if (year != null) {
            // A missing month counts as January and a missing day as the 1st
            int year_ = year.intValue();
            Month month_ = month != null ? month : Month.JANUARY;
            int day = dayOfMonth != null ? dayOfMonth.intValue() : 1;
            // LocalDate.of throws DateTimeException when the day does not exist in that month, for
            // example day 31 with April.
            date = LocalDate.of(year_, month_, day);
        }
        CalendarUnit unit;
        // Precision needs every coarser part present: year 1990, no month, day 15 gives the date
        // 1990-01-15 but the unit YEAR. No year gives a null date and a null unit.
        if (dayOfMonth != null && month != null && year != null) {
            unit = CalendarUnit.DAY;
        } else if (month != null && year != null) {
            unit = CalendarUnit.MONTH;
        } else if (year != null) {
            unit = CalendarUnit.YEAR;
        } else {
            unit = null;
        }
        return new Pair<>(date, unit);
    }
}
