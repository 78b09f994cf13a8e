/*
 * Value object holding an optional local date-time, an optional calendar precision and an optional
 * timezone pair. toBundle writes the three fields under fixed string keys. equals, hashCode and
 * toString cover all three fields. copy$default builds a changed copy, using a mask to pick which
 * fields to keep.
 */
package app.ui.datetime;

import android.os.Bundle;

import com.syvorix.android.femaentities.entities.Timezone;

import app.ui.util.CalendarUnit;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsumedEntityTimeInfo {
    @Nullable
    public final LocalDateTime datetime;
    @Nullable
    public final CalendarUnit precision;
    @Nullable
    public final Pair<Timezone, ZoneId> timezone;

    @NotNull
    public final Bundle toBundle() {
        Bundle $this$apply = new Bundle();
        LocalDateTime dateTime = this.datetime;
        // Null fields are stored as null values rather than left out, so all three keys are always
        // present in the bundle.
        $this$apply.putString("datetime", dateTime == null ? null : dateTime.toString());
        CalendarUnit calendarUnit = this.precision;
        $this$apply.putString("precision", calendarUnit == null ? null : calendarUnit.name());
        Pair<Timezone, ZoneId> it = this.timezone;
        Bundle bundle = null;
        if (it != null) {
            Bundle bundle2 = new Bundle();
            // The timezone becomes a nested bundle: the timezone entity's uid under "entity" and
            // the ZoneId's text under "zone_id".
            bundle2.putString("entity", it.getFirst().getUid());
            bundle2.putString("zone_id", it.getSecond().toString());
            bundle = bundle2;
        }
        $this$apply.putBundle("timezone", bundle);
        return $this$apply;
    }

    public ConsumedEntityTimeInfo(@Nullable LocalDateTime datetime, @Nullable CalendarUnit precision, @Nullable Pair<Timezone, ? extends ZoneId> timezone) {
        this.datetime = datetime;
        this.precision = precision;
        this.timezone = (Pair<Timezone, ZoneId>) timezone;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same instance is equal at once. Otherwise every field must match, and a null field
        // matches only a null.
        if (this != other) {
            if (!(other instanceof ConsumedEntityTimeInfo)) {
                return false;
            }
            ConsumedEntityTimeInfo consumedEntityTimeInfo = (ConsumedEntityTimeInfo) other;
            if (!Intrinsics.areEqual(this.datetime, consumedEntityTimeInfo.datetime)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.precision, consumedEntityTimeInfo.precision)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.timezone, consumedEntityTimeInfo.timezone)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        LocalDateTime dateTime = this.datetime;
        // A standard 31-based fold. With all three fields null the hash is (0*31+0)*31+0 = 0; with
        // only a precision of hash h set, it is 31h.
        int result = (dateTime != null ? dateTime.hashCode() : 0) * 31;
        CalendarUnit calendarUnit = this.precision;
        result = (result + (calendarUnit != null ? calendarUnit.hashCode() : 0)) * 31;
        Pair pair = this.timezone;
        return result + (pair != null ? pair.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "ConsumedEntityTimeInfo(datetime=" + this.datetime + ", precision=" + this.precision + ", timezoneInfo=" + this.timezone + ")";
    }

    public static ConsumedEntityTimeInfo copy$default(ConsumedEntityTimeInfo $this, LocalDateTime datetime, CalendarUnit precision, Pair timezone, int mask) {
        // Each set mask bit keeps the current field instead of the passed value: bit 1 for
        // datetime, bit 2 for precision, bit 4 for timezone. For example, mask 6 takes only the
        // datetime from the arguments.
        if ((mask & 1) != 0) {
            datetime = $this.datetime;
        }
        if ((mask & 2) != 0) {
            precision = $this.precision;
        }
        if ((mask & 4) != 0) {
            timezone = $this.timezone;
        }
        return new ConsumedEntityTimeInfo(datetime, precision, timezone);
    }
}
