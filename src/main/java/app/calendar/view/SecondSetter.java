package app.calendar.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import s3.a.a.g;

/**
 * Sets second, clamped to the model's date range.
 */
public final class SecondSetter extends Lambda implements Function1<g, g> {
    @Override
    public g invoke(g dateTime) {
        // Bounds are read on every call, so a changed range applies to the next update.
        g min = model.minDate.getValue();
        g max = model.maxDate.getValue();
        g result;
        if (dateTime == null) {
            g now = g.g0();
            // Only a missing value also passes through C0 with SECONDS; an existing value keeps
            // its finer fields.
            result = now.D0(now.l, now.m.n0(second)).C0(s3.a.a.y.b.SECONDS);
        } else {
            result = dateTime.D0(dateTime.l, dateTime.m.n0(second));
        }
        Intrinsics.checkExpressionValueIsNotNull(result, dateTime == null
                ? "LocalDateTime.now().with\u2026tedTo(ChronoUnit.SECONDS)"
                : "localDateTime.withSecond(seconds)");
        // min is tested first, so it wins if both tests would hold.
        return result.e0(min)
                ? min
                : result.d0(max)
                ? max
                : result;
    }

    public final int second;
    public final DateTimeModel model;

    public SecondSetter(DateTimeModel model, int second) {
        super(1);
        this.model = model;
        this.second = second;
    }
}
