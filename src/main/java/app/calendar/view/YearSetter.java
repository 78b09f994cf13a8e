package app.calendar.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import s3.a.a.g;

/**
 * Sets year, clamped to the model's date range.
 */
public final class YearSetter extends Lambda implements Function1<g, g> {
    @Override
    public g invoke(g dateTime) {
        // Bounds are read on every call, so a changed range applies to the next update.
        g min = model.minDate.getValue();
        g max = model.maxDate.getValue();
        g result;
        if (dateTime == null) {
            // A missing value also gets H0(1) and G0(1), the calls truncation makes above MONTH
            // and DAY, then C0 with DAYS.
            g now = g.g0();
            result = now.D0(now.l.Q0(year), now.m).H0(1)
                    .G0(1).C0(s3.a.a.y.b.DAYS);
        } else {
            result = dateTime.D0(dateTime.l.Q0(year), dateTime.m);
        }
        Intrinsics.checkExpressionValueIsNotNull(result, dateTime == null
                ? "LocalDateTime.now().with\u2026ncatedTo(ChronoUnit.DAYS)"
                : "localDateTime.withYear(year)");
        // min is tested first, so it wins if both tests would hold.
        return result.e0(min)
                ? min
                : result.d0(max)
                ? max
                : result;
    }

    public final int year;
    public final DateTimeModel model;

    public YearSetter(DateTimeModel model, int year) {
        super(1);
        this.model = model;
        this.year = year;
    }
}
