package app.calendar.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import s3.a.a.g;

/**
 * Sets minute, clamped to the model's date range.
 */
public final class MinuteSetter extends Lambda implements Function1<g, g> {
    @Override
    public g invoke(g dateTime) {
        // Bounds are read on every call, so a changed range applies to the next update.
        g min = model.minDate.getValue();
        g max = model.maxDate.getValue();
        g result;
        if (dateTime == null) {
            // Only a missing value also passes through C0 with MINUTES; an existing value keeps
            // its finer fields.
            g now = g.g0();
            result = now.D0(now.l, now.m.k0(minute)).C0(s3.a.a.y.b.MINUTES);
        } else {
            result = dateTime.D0(dateTime.l, dateTime.m.k0(minute));
        }
        Intrinsics.checkExpressionValueIsNotNull(result, dateTime == null
                ? "LocalDateTime.now().with\u2026tedTo(ChronoUnit.MINUTES)"
                : "localDateTime.withMinute(minute)");
        // min is tested first, so it wins if both tests would hold.
        return result.e0(min)
                ? min
                : result.d0(max)
                ? max
                : result;
    }

    public final int minute;
    public final DateTimeModel model;

    public MinuteSetter(DateTimeModel model, int minute) {
        super(1);
        this.model = model;
        this.minute = minute;
    }
}
