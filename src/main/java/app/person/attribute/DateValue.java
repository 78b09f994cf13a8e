/*
 * Converts a nullable DateTime into one observable pair of date-time and precision, using the same
 * logic as DateTimeValue. BirthDateSource flattens each birthdate through it.
 */
package app.person.attribute;

import com.syvorix.android.femaentities.entities.DateTime;
import com.syvorix.android.femaentities.entities.TimePrecision;

import org.threeten.bp.LocalDateTime;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DateValue extends Lambda<Observable<? extends Pair<? extends LocalDateTime, ? extends TimePrecision>>>
        implements Function2<WorkContext, DateTime, Observable<? extends Pair<? extends LocalDateTime, ? extends TimePrecision>>> {
    public DateValue() {
        super(2);
    }

    @Override
    public Observable invoke(WorkContext workContext, DateTime dateTime) {
        Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        // A null DateTime, or a null zip, falls back to NULL_STATE rather than returning null.
        if (dateTime != null) {
            // The Pair holds the datetime first and the precision second, matching its type
            // parameters.
            Observable selected = dateTime.getDatetime().zip(dateTime.getPrecision());
            if (selected != null) {
                return selected;
            }
        }
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        return ConstantValueState.NULL_STATE;
    }
}
