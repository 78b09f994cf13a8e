package app.core;

import app.ui.util.TimelyFieldsState;
import app.dataflow.Field2;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Instant;

/**
 * Built once per date. For each received long, it returns the field from
 * TimelyFieldsState.isBeforeInstant for the value X yields from date and that long.
 */
public final class TvSeriesScheduleFunction extends Lambda<Field2<? extends Boolean>> implements Function2<WorkContext, Long, Field2<? extends Boolean>> {
    public final Instant date;

    public TvSeriesScheduleFunction(Instant date) {
        super(2);
        this.date = date;
    }

    @Override
    public Field2<? extends Boolean> invoke(WorkContext workContext, Long seconds) {
        // The second argument must be a non-null Number, because a null throws here.
        long longValue = seconds.longValue();
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Instant shiftedDate = this.date.plusSeconds(longValue);
        Intrinsics.checkNotNullExpressionValue(shiftedDate, "date.plusSeconds(r)");
        return TimelyFieldsState.isBeforeInstant(shiftedDate);
    }
}
