/*
 * Turns a temporal value into an observable of its LocalDateTime, for use as a flatMap function.
 * It uses the same logic as ReleaseDateTimeLookup: when the temporal or its toLocalDateTime result
 * is null, it returns the constant NULL state, so the caller always receives an observable.
 */
package app.filter;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.LocalDateTime;

public final class TemporalDateTimeLookup extends Lambda<Observable<? extends LocalDateTime>> implements Function2<WorkContext, Temporal, Observable<? extends LocalDateTime>> {

    public TemporalDateTimeLookup() {
        super(2);
    }

    @Override
    public final Observable<? extends LocalDateTime> invoke(WorkContext $receiver, Temporal temporal) {
        // Only the receiver is null-checked; a null temporal is allowed and handled below.
        Intrinsics.checkParameterIsNotNull($receiver, "$this$then");
        if (temporal != null) {
            Observable<? extends LocalDateTime> dateTime = temporal.toLocalDateTime();
            if (dateTime != null) {
                return dateTime;
            }
        }
        return ConstantValueState.NULL;
    }
}
