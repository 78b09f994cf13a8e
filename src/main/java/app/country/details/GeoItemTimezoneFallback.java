/*
 * Maps a possibly null geo item to the observable of its timezone, whose value TimezoneIdLookup or
 * TimezoneNameLookup can take.
 */
package app.country.details;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.GeoItem;
import com.syvorix.android.femaentities.entities.Timezone;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GeoItemTimezoneFallback extends Lambda<Observable<? extends Timezone>> implements Function2<WorkContext, GeoItem, Observable<? extends Timezone>> {
    public GeoItemTimezoneFallback() {
        super(2);
    }

    @Override
    public final Observable<? extends Timezone> invoke(WorkContext workContext, GeoItem geoItem) {
        Observable<? extends Timezone> then;
        // Short-circuits: a null item skips getTimezone. A null item or a null timezone observable
        // returns ConstantValueState.NULL_STATE, as GeoItemTimezoneLookup does.
        return (geoItem == null || (then = geoItem.getTimezone()) == null) ? ConstantValueState.NULL_STATE : then;
    }
}
