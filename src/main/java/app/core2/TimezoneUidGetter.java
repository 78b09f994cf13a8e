/*
 * Write side of the userTimezone preference mapping: it stores a Timezone by its uid, and a null
 * timezone is stored as null.
 */
package app.core2;

import com.syvorix.android.femaentities.entities.Timezone;

import app.entity.ReadOnlyEntity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TimezoneUidGetter extends Lambda<String> implements Function1<Timezone, String> {
    public static final TimezoneUidGetter INSTANCE = new TimezoneUidGetter();

    public TimezoneUidGetter() {
        super(1);
    }

    @Override
    public String invoke(Timezone o) {
        ReadOnlyEntity timezone = (Timezone) o;
        return timezone != null ? timezone.getUid() : null;
    }
}
