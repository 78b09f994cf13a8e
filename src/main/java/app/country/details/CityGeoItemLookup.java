/*
 * Resolves a possibly null city to its geo item observable and never uses the work context
 * argument.
 */
package app.country.details;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.City;
import com.syvorix.android.femaentities.entities.GeoItem;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CityGeoItemLookup extends Lambda<Observable<? extends GeoItem>> implements Function2<WorkContext, City, Observable<? extends GeoItem>> {
    public CityGeoItemLookup() {
        // Arity 2 for the Kotlin Lambda base, one per invoke parameter.
        super(2);
    }

    @Override
    public final Observable<? extends GeoItem> invoke(WorkContext workContext, City city) {
        // Null-safe read: without a city there is no observable to pass on.
        Observable<? extends GeoItem> geoItem = city != null ? city.getGeoItem() : null;
        // A missing observable becomes ConstantValueState.NULL_STATE, so the caller gets that
        // constant rather than null, the same as CityGeoItemFallback.
        return geoItem != null ? geoItem : ConstantValueState.NULL_STATE;
    }
}
