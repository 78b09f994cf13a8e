/*
 * Replaces the year of the current value, then clamps the result into the model's
 * minDate..maxDate. With no current value it gives January 1 of that year at midnight. Otherwise a
 * February 29 moved to a non-leap year becomes February 28. Clamping can override the request:
 * with minDate 2020-06-01, asking for 2019 returns minDate.
 */
package app.calendar.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDateTime;

/**
 * Sets year, clamped to the model's date range.
 */
public final class YearSetter extends Lambda<LocalDateTime> implements Function1<LocalDateTime, LocalDateTime> {
    @Override
    public LocalDateTime invoke(LocalDateTime dateTime) {
        LocalDateTime min = model.minDate.getValue();
        LocalDateTime max = model.maxDate.getValue();
        LocalDateTime result;
        if (dateTime == null) {
            LocalDateTime now = LocalDateTime.now();
            result = now.withYear(year).withMonth(1)
                    .withDayOfMonth(1).truncatedTo(org.threeten.bp.temporal.ChronoUnit.DAYS);
        } else {
            result = dateTime.withYear(year);
        }
        Intrinsics.checkExpressionValueIsNotNull(result, dateTime == null
                ? "LocalDateTime.now().with\u2026ncatedTo(ChronoUnit.DAYS)"
                : "localDateTime.withYear(year)");
        return result.isBefore(min)
                ? min
                : result.isAfter(max)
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
