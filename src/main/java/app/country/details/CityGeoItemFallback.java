/*
 * Maps a possibly null city to the observable of its geo item, as a two-argument Kotlin function
 * that ignores its work context.
 */
package app.country.details;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.City;
import com.syvorix.android.femaentities.entities.GeoItem;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CityGeoItemFallback extends Lambda<Observable<? extends GeoItem>> implements Function2<WorkContext, City, Observable<? extends GeoItem>> {
    public CityGeoItemFallback() {
        // The 2 is the arity given to the Kotlin Lambda base, matching the two invoke parameters.
        super(2);
    }

    @Override
    public final Observable<? extends GeoItem> invoke(WorkContext workContext, City city) {
        Observable<? extends GeoItem> then;
        // Short-circuits: a null city skips getGeoItem. A null city or a null geo item observable
        // returns ConstantValueState.NULL_STATE instead of a null reference, the same result
        // CityGeoItemLookup gives.
        return (city == null || (then = city.getGeoItem()) == null) ? ConstantValueState.NULL_STATE : then;
    }
}
