/*
 * Singleton function that ignores its WorkContext and returns the observable from
 * Timezone.withZoneIdOrNull. TemporalToTimeInfoFunction flat-maps a ZonedDateTime's timezone
 * through it, and the resulting pair becomes ConsumedEntityTimeInfo.timezone.
 */
package app.ui.datetime;

import com.syvorix.android.femaentities.entities.Timezone;

import app.data.async.Observable;
import app.data.async.WorkContext;
import org.threeten.bp.ZoneId;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TimezoneZoneIdFunction extends Lambda<Observable<? extends Pair<? extends Timezone, ? extends ZoneId>>> implements Function2<WorkContext, Timezone, Observable<? extends Pair<? extends Timezone, ? extends ZoneId>>> {
    public static final TimezoneZoneIdFunction INSTANCE = new TimezoneZoneIdFunction();

    public TimezoneZoneIdFunction() {
        super(2);
    }

    @Override
    @Nullable
    public final Observable<Pair<Timezone, ZoneId>> invoke(@NotNull WorkContext $receiver, @NotNull Timezone it) {
        // The result is declared nullable, and whatever withZoneIdOrNull returns is passed on with
        // no fallback.
        return it.withZoneIdOrNull();
    }
}
