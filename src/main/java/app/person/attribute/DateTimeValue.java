/*
 * Converts a nullable DateTime into one observable pair holding its date-time and its precision.
 * DeathDateSource flattens each death date through it.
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

public final class DateTimeValue extends Lambda<Observable<? extends Pair<? extends LocalDateTime, ? extends TimePrecision>>>
        implements Function2<WorkContext, DateTime, Observable<? extends Pair<? extends LocalDateTime, ? extends TimePrecision>>> {
    public DateTimeValue() {
        super(2);
    }

    @Override
    public Observable invoke(WorkContext workContext, DateTime dateTime) {
        Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        // A null DateTime, or a null zip result, falls back to the shared NULL_STATE instead of
        // returning null.
        if (dateTime != null) {
            // zip combines the datetime and precision observables of the same DateTime, so
            // consumers read both parts as one Pair, with the date-time first.
            Observable selected = dateTime.getDatetime().zip(dateTime.getPrecision());
            if (selected != null) {
                return selected;
            }
        }
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        return ConstantValueState.NULL_STATE;
    }
}
