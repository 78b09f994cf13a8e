/*
 * Resolves a Temporal that may be null to its timezone Observable. Only a ZonedDateTime has a
 * timezone here, so any other Temporal, or a null one, yields ConstantValueState.NULL_STATE.
 */
package app.entities.userdata;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.Timezone;
import com.syvorix.android.femaentities.entities.ZonedDateTime;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class TimezoneSelector extends Lambda<Observable<? extends Timezone>> implements Function2<WorkContext, Temporal, Observable<? extends Timezone>> {

    public TimezoneSelector() {
        super(2);
    }

    @Override
    public Observable<? extends Timezone> invoke(WorkContext workContext, Temporal temporal) {
        // Only the receiver is checked, because the temporal may be null and the code below
        // handles that case.
        Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        Observable observable;
        Observable timezone = null;
        if (temporal != null) {
            // Setting a non-zoned Temporal to null lets the cast on the next line go through
            // without an exception.
            if (!(temporal instanceof ZonedDateTime)) {
                temporal = null;
            }
            ZonedDateTime zonedDateTime = (ZonedDateTime) temporal;
            if (zonedDateTime != null) {
                // timezone stays null for a non-zoned Temporal, so the code falls through to
                // NULL_STATE.
                timezone = zonedDateTime.getTimezone();
            }
            if (timezone != null) {
                return timezone;
            }
        }
        observable = ConstantValueState.NULL_STATE;
        return observable;
    }
}
