/*
 * Turns a loaded date-time and its precision into the calendar slot used by ConsumptionSlots: a
 * month slot when the precision is finer than a year, a year slot otherwise. LocalDateTimeSelector
 * passes both loaded values in one list.
 */
package app.filter.rating;

import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.TimePrecision;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.ui.util.CalendarUnit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Year;
import org.threeten.bp.YearMonth;

import java.util.List;

public final class SlotFactory extends Lambda<SortSlot> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, SortSlot> {

    public static final Function2<WorkContext, Year, SortSlot> INSTANCE = new Function2<WorkContext, Year, SortSlot>() {
        @Override
        public SortSlot invoke(WorkContext $this$invoke, Year releaseYear) {
            Intrinsics.checkNotNullParameter($this$invoke, "$receiver");
            if (releaseYear == null) {
                return FirstPublicReleaseSort.NoReleaseInfoSlot.EMPTY;
            } else {
                return new FirstPublicReleaseSort.ReleaseYearSlot(releaseYear);
            }
        }
    };

    @NonNull
    @Override
    public final SortSlot invoke(@NonNull WorkContext $receiver, @NonNull List<? extends Loaded<? extends Object>> list) {
        // Index 0 is the date-time and index 1 the precision, in the order LocalDateTimeSelector
        // builds. The list needs at least two entries, and both values are expected to be non-null
        // because each is dereferenced.
        Loaded first = (Loaded)list.get(0);
        Object precision = ((Loaded)list.get(1)).value;
        LocalDateTime ldt = (LocalDateTime)first.value;
        SortSlot slot;
        // Dates more precise than a year are grouped by month
        if (((TimePrecision)precision).toTemporalPrecision().compareTo(CalendarUnit.YEAR) < 0) {
            // For example, a day-precise time in year Y and month M gives MonthSlot(Y-M), while a
            // year-precision time in year Y gives YearSlot(Y) and drops whatever month it carries.
            YearMonth yearMonth = YearMonth.of(ldt.getYear(), ldt.getMonth());
            slot = new ConsumptionSlots.MonthSlot(yearMonth);
        } else {
            Year year = Year.of(ldt.getYear());
            slot = new ConsumptionSlots.YearSlot(year);
        }

        return slot;
    }

    public SlotFactory() {
        super(2);
    }
}
