/*
 * Follows a possibly null geo item to the observable of its capital city.
 */
package app.country.details;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.City;
import com.syvorix.android.femaentities.entities.GeoItem;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GeoItemCapitalFallback extends Lambda<Observable<? extends City>> implements Function2<WorkContext, GeoItem, Observable<? extends City>> {
    public GeoItemCapitalFallback() {
        super(2);
    }

    @Override
    public final Observable<? extends City> invoke(WorkContext workContext, GeoItem geoItem) {
        Observable<? extends City> then;
        // Short-circuits: a null item skips getCapital. A null item or a null capital observable
        // both return ConstantValueState.NULL_STATE, matching GeoItemCapitalLookup, so the caller
        // never gets a null reference.
        return (geoItem == null || (then = geoItem.getCapital()) == null) ? ConstantValueState.NULL_STATE : then;
    }
}
