/*
 * Turns an optional Temporal into an observable ConsumedEntityTimeInfo. A null temporal gives a
 * constant info whose fields are all null. Otherwise three observables (date-time, precision and
 * timezone pair) are combined, and TimeInfoFromListFunction assembles them by position.
 */
package app.ui.datetime;

import com.syvorix.android.femaentities.entities.DateTime;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.Timestamp;
import com.syvorix.android.femaentities.entities.ZonedDateTime;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TemporalToTimeInfoFunction extends Lambda<Observable<? extends ConsumedEntityTimeInfo>> implements Function2<WorkContext, Temporal, Observable<? extends ConsumedEntityTimeInfo>> {
    public static final TemporalToTimeInfoFunction INSTANCE = new TemporalToTimeInfoFunction();

    public TemporalToTimeInfoFunction() {
        super(2);
    }

    @Override
    @Nullable
    public final Observable<ConsumedEntityTimeInfo> invoke(@NotNull WorkContext $receiver, @Nullable Temporal temporal) {
        // The array order must match TimeInfoFromListFunction: index 0 date-time, 1 precision, 2
        // timezone. A Timestamp's instant is converted to local time in the device zone. Temporals
        // other than the three listed kinds get a constant null date-time, and only a
        // ZonedDateTime supplies a timezone.
        return temporal == null
                ? FlowKt.attributeOfValue(new ConsumedEntityTimeInfo(null, null, null))
                : FlowKt.combineAttributesDefault(new Observable[]{
                temporal instanceof Timestamp ? ((Timestamp) temporal).getInstant().mapTo(TimestampToDateTimeFunction.INSTANCE) :
                        temporal instanceof DateTime ? ((DateTime) temporal).getDatetime() :
                                temporal instanceof ZonedDateTime ? ((ZonedDateTime) temporal).getDatetime() : ConstantValueState.NULL_STATE,
                temporal.getPrecision(),
                temporal instanceof ZonedDateTime ? ((ZonedDateTime) temporal).getTimezone().flatMap(TimezoneZoneIdFunction.INSTANCE) : ConstantValueState.NULL_STATE
        }, new TimeInfoFromListFunction());
    }
}
