/*
 * Builds a life-span label from a start date at index 0 and an end date at index 1.
 */
package app.person.attribute;

import org.threeten.bp.LocalDateTime;

import app.util.CommonHelpers;
import app.ui.util.CalendarUnit;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class YearRangeLabel extends Lambda<String> implements Function2<WorkContext, List<? extends Loaded<?>>, String> {
    public YearRangeLabel() {
        super(2);
    }

    @Override
    public String invoke(WorkContext workContext, List list) {
        Object first = ((Loaded) CommonHelpers.getItemAt(workContext, "$this$rawTransformSync", list, "list", 0)).value;
        LocalDateTime b = (LocalDateTime) ((Loaded) list.get(1)).value;
        LocalDateTime a = (LocalDateTime) first;
        // Without a start date the result is null, which PersonView uses to hide the years row.
        if (a == null) {
            return null;
        }
        // A start without an end is formatted by CalendarUnit.YEAR alone. With both dates, the
        // start year and the end year are joined by a spaced em dash.
        if (b == null) {
            return CalendarUnit.YEAR.format(a);
        }
        return a.getYear() + " — " + b.getYear();
    }
}
