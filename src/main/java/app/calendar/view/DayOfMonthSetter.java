package app.calendar.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import s3.a.a.g;

/**
 * Sets day of month, clamped to the model's date range.
 */
public final class DayOfMonthSetter extends Lambda implements Function1<g, g> {
    @Override
    public g invoke(g dateTime) {
        // Bounds are read on every call, so a changed range applies to the next update.
        g min = model.minDate.getValue();
        g max = model.maxDate.getValue();
        g result;
        if (dateTime == null) {
            // Only a missing value also passes through C0 with DAYS; an existing value keeps its
            // finer fields.
            g now = g.g0();
            result = now.D0(now.l.N0(dayOfMonth), now.m).C0(s3.a.a.y.b.DAYS);
        } else {
            result = dateTime.D0(dateTime.l.N0(dayOfMonth), dateTime.m);
        }
        Intrinsics.checkExpressionValueIsNotNull(result, dateTime == null
                ? "LocalDateTime.now().with\u2026ncatedTo(ChronoUnit.DAYS)"
                : "localDateTime.withDayOfMonth(dayOfMonth)");
        // min is tested first, so it wins if both tests would hold.
        return result.e0(min)
                ? min
                : result.d0(max)
                ? max
                : result;
    }

    public final int dayOfMonth;
    public final DateTimeModel model;

    public DayOfMonthSetter(DateTimeModel model, int dayOfMonth) {
        super(1);
        this.model = model;
        this.dayOfMonth = dayOfMonth;
    }
}
