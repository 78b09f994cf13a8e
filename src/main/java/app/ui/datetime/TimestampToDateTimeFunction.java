/*
 * Singleton function that converts an Instant to a LocalDateTime in the device's default zone.
 * TemporalToTimeInfoFunction maps Timestamp instants through it.
 */
package app.ui.datetime;

import app.data.async.WorkContext;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class TimestampToDateTimeFunction extends Lambda<LocalDateTime> implements Function2<WorkContext, Instant, LocalDateTime> {
    public static final TimestampToDateTimeFunction INSTANCE = new TimestampToDateTimeFunction();

    public TimestampToDateTimeFunction() {
        super(2);
    }

    @Override
    @NotNull
    public final LocalDateTime invoke(@NotNull WorkContext context, @NotNull Instant it) {
        // The default zone is read on every call. For example, 12:00Z with a default zone of UTC+2
        // gives 14:00 local time, and changing the device zone changes later results.
        ZoneId systemZoneId = ZoneId.systemDefault();
        return LocalDateTime.ofInstant(it, systemZoneId);
    }
}
