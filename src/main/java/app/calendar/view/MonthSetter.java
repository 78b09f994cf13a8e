/*
 * Replaces the month of the current value, then clamps the result into the model's
 * minDate..maxDate. With no current value it gives the first of that month this year at midnight.
 * Otherwise withMonth keeps the day when it is valid and lowers it to the month's last day when it
 * is not, so 2021-01-31 with month 2 becomes 2021-02-28.
 */
package app.calendar.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDateTime;

/**
 * Sets month, clamped to the model's date range.
 */
public final class MonthSetter extends Lambda<LocalDateTime> implements Function1<LocalDateTime, LocalDateTime> {
    @Override
    public LocalDateTime invoke(LocalDateTime dateTime) {
        LocalDateTime min = model.minDate.getValue();
        LocalDateTime max = model.maxDate.getValue();
        LocalDateTime result;
        if (dateTime == null) {
            LocalDateTime now = LocalDateTime.now();
            result = now.withMonth(month)
                    .withDayOfMonth(1).truncatedTo(org.threeten.bp.temporal.ChronoUnit.DAYS);
        } else {
            result = dateTime.withMonth(month);
        }
        Intrinsics.checkExpressionValueIsNotNull(result, dateTime == null
                ? "LocalDateTime.now().with\u2026ncatedTo(ChronoUnit.DAYS)"
                : "localDateTime.withMonth(month)");
        return result.isBefore(min)
                ? min
                : result.isAfter(max)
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
