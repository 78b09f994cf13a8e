/*
 * Replaces the second of the current value, then clamps the result into the model's
 * minDate..maxDate. With no current value it takes the present time with that second and drops
 * nanos. Otherwise the other fields are kept, so 09:41:07 with second 30 becomes 09:41:30. A
 * second outside 0 to 59 makes withSecond throw.
 */
package app.calendar.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDateTime;

/**
 * Sets second, clamped to the model's date range.
 */
public final class SecondSetter extends Lambda<LocalDateTime> implements Function1<LocalDateTime, LocalDateTime> {
    @Override
    public LocalDateTime invoke(LocalDateTime dateTime) {
        LocalDateTime min = model.minDate.getValue();
        LocalDateTime max = model.maxDate.getValue();
        LocalDateTime result;
        if (dateTime == null) {
            LocalDateTime now = LocalDateTime.now();
            result = now.withSecond(second).truncatedTo(org.threeten.bp.temporal.ChronoUnit.SECONDS);
        } else {
            result = dateTime.withSecond(second);
        }
        Intrinsics.checkExpressionValueIsNotNull(result, dateTime == null
                ? "LocalDateTime.now().with\u2026tedTo(ChronoUnit.SECONDS)"
                : "localDateTime.withSecond(seconds)");
        return result.isBefore(min)
                ? min
                : result.isAfter(max)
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
