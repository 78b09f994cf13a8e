/*
 * Sets the day of month of the current value, then clamps the result into the model's
 * minDate..maxDate, read on each call. With no current value it starts from today at midnight;
 * otherwise time, month and year are kept. withDayOfMonth throws for a day the month lacks, e.g.
 * 31 on an April date, which applies to today's month in the null case too.
 */
package app.calendar.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDateTime;

/**
 * Sets day of month, clamped to the model's date range.
 */
public final class DayOfMonthSetter extends Lambda<LocalDateTime> implements Function1<LocalDateTime, LocalDateTime> {
    @Override
    public LocalDateTime invoke(LocalDateTime dateTime) {
        LocalDateTime min = model.minDate.getValue();
        LocalDateTime max = model.maxDate.getValue();
        LocalDateTime result;
        if (dateTime == null) {
            LocalDateTime now = LocalDateTime.now();
            result = now.withDayOfMonth(dayOfMonth).truncatedTo(org.threeten.bp.temporal.ChronoUnit.DAYS);
        } else {
            result = dateTime.withDayOfMonth(dayOfMonth);
        }
        Intrinsics.checkExpressionValueIsNotNull(result, dateTime == null
                ? "LocalDateTime.now().with\u2026ncatedTo(ChronoUnit.DAYS)"
                : "localDateTime.withDayOfMonth(dayOfMonth)");
        return result.isBefore(min)
                ? min
                : result.isAfter(max)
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
