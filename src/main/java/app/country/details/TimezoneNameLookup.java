/*
 * Resolves a possibly null timezone to an observable string, reading the same getTz value as
 * TimezoneIdLookup.
 */
package app.country.details;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.Timezone;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TimezoneNameLookup extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Timezone, Observable<? extends String>> {
    public TimezoneNameLookup() {
        super(2);
    }

    @Override
    public final Observable<? extends String> invoke(WorkContext workContext, Timezone timezone) {
        // Null-safe read: getTz is called only for a present timezone.
        Observable<? extends String> tz = timezone != null ? timezone.getTz() : null;
        // A missing observable yields ConstantValueState.NULL_STATE instead of a null reference.
        return tz != null ? tz : ConstantValueState.NULL_STATE;
    }
}
