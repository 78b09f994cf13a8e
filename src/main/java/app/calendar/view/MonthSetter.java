package app.calendar.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import s3.a.a.g;

/**
 * Sets month, clamped to the model's date range.
 */
public final class MonthSetter extends Lambda implements Function1<g, g> {
    @Override
    public g invoke(g dateTime) {
        // Bounds are read on every call, so a changed range applies to the next update.
        g min = model.minDate.getValue();
        g max = model.maxDate.getValue();
        g result;
        if (dateTime == null) {
            // A missing value also gets G0(1), the call truncation makes for units coarser than
            // DAY, then C0 with DAYS.
            g now = g.g0();
            result = now.D0(now.l.P0(month), now.m)
                    .G0(1).C0(s3.a.a.y.b.DAYS);
        } else {
            result = dateTime.D0(dateTime.l.P0(month), dateTime.m);
        }
        Intrinsics.checkExpressionValueIsNotNull(result, dateTime == null
                ? "LocalDateTime.now().with\u2026ncatedTo(ChronoUnit.DAYS)"
                : "localDateTime.withMonth(month)");
        // min is tested first, so it wins if both tests would hold.
        return result.e0(min)
                ? min
                : result.d0(max)
                ? max
                : result;
    }

    public final int month;
    public final DateTimeModel model;

    public MonthSetter(DateTimeModel model, int month) {
        super(1);
        this.model = model;
        this.month = month;
    }
}
