/*
 * Read side of the userTimezone preference mapping. It sets up the entity configuration, then
 * turns a stored uid into a Timezone instance, returning null when the uid is null.
 */
package app.core2;

import com.syvorix.android.femaentities.entities.Timezone;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TimezoneLookup extends Lambda<Timezone> implements Function1<String, Timezone> {
    public static final TimezoneLookup INSTANCE = new TimezoneLookup();

    public TimezoneLookup() {
        super(1);
    }

    @Override
    public Timezone invoke(String o) {
        String uid = (String) o;
        EntityConfig.initialize();
        return uid == null ? null : (Timezone) Timezone.Companion.getInstance(uid);
    }
}
