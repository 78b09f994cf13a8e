/*
 * Maps a nullable DateTime to the observable of its string representation.
 */
package app.person.attribute;

import com.syvorix.android.femaentities.entities.DateTime;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DateTimeText extends Lambda<Observable<? extends String>> implements Function2<WorkContext, DateTime, Observable<? extends String>> {
    public DateTimeText() {
        super(2);
    }

    @Override
    public Observable invoke(WorkContext workContext, DateTime dateTime) {
        // Only the receiver is checked; dateTime itself may be null.
        Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        // A null DateTime, or a null representation, yields the shared NULL_STATE constant, so the
        // result is never null.
        if (dateTime != null) {
            Observable it2 = dateTime.toStringRepresentation();
            if (it2 != null) {
                return it2;
            }
        }
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        return ConstantValueState.NULL_STATE;
    }
}
