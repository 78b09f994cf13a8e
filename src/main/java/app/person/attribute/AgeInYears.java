/*
 * Computes a whole-year age from two loaded values read as LocalDateTime: birth at index 0 and
 * death at index 1. PersonView feeds it the birth and death flows in that order.
 */
package app.person.attribute;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Period;

import app.util.CommonHelpers;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class AgeInYears extends Lambda<Integer> implements Function2<WorkContext, List<? extends Loaded<?>>, Integer> {
    public AgeInYears() {
        super(2);
    }

    @Override
    public Integer invoke(WorkContext workContext, List list) {
        Object first = ((Loaded) CommonHelpers.getItemAt(workContext, "$this$rawTransformSync", list, "list", 0)).value;
        LocalDateTime d = (LocalDateTime) ((Loaded) list.get(1)).value;
        LocalDateTime b = (LocalDateTime) first;
        // Without a birth date there is no age, so null is returned whatever the death value is.
        if (b == null) {
            return null;
        }
        // A missing death date means the age is measured against today's local date, so the result
        // goes up when the clock passes a birthday.
        if (d == null) {
            Period between = Period.between(b.toLocalDate(), LocalDate.now());
            Intrinsics.checkNotNullExpressionValue(between, "Period.between(b.toLocalDate(), LocalDate.now())");
            return Integer.valueOf(between.getYears());
        }
        // Period.between counts only completed years: a death one day before the thirtieth
        // birthday yields 29.
        Period between2 = Period.between(b.toLocalDate(), d.toLocalDate());
        Intrinsics.checkNotNullExpressionValue(between2, "Period.between(b.toLocalDate(), d.toLocalDate())");
        return Integer.valueOf(between2.getYears());
    }
}
