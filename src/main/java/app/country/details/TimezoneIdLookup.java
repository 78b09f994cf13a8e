/*
 * Resolves a possibly null timezone to the observable of its tz string and ignores the work
 * context.
 */
package app.country.details;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.Timezone;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TimezoneIdLookup extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Timezone, Observable<? extends String>> {
    public TimezoneIdLookup() {
        super(2);
    }

    @Override
    public final Observable<? extends String> invoke(WorkContext workContext, Timezone timezone) {
        // Null-safe read: getTz runs only when a timezone is present.
        Observable<? extends String> tz = timezone != null ? timezone.getTz() : null;
        // No tz observable becomes ConstantValueState.NULL_STATE rather than null.
        return tz != null ? tz : ConstantValueState.NULL_STATE;
    }
}
