/*
 * Resolves a possibly null geo item to its timezone observable and ignores the work context.
 */
package app.country.details;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.GeoItem;
import com.syvorix.android.femaentities.entities.Timezone;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GeoItemTimezoneLookup extends Lambda<Observable<? extends Timezone>> implements Function2<WorkContext, GeoItem, Observable<? extends Timezone>> {
    public GeoItemTimezoneLookup() {
        super(2);
    }

    @Override
    public final Observable<? extends Timezone> invoke(WorkContext workContext, GeoItem geoItem) {
        // Null-safe read: getTimezone runs only when an item is present.
        Observable<? extends Timezone> timezone = geoItem != null ? geoItem.getTimezone() : null;
        // No timezone observable becomes ConstantValueState.NULL_STATE, matching
        // GeoItemTimezoneFallback.
        return timezone != null ? timezone : ConstantValueState.NULL_STATE;
    }
}
