/*
 * Reads a country's geo item observable and ignores the work context.
 */
package app.country.details;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.GeoItem;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CountryGeoItemLookup extends Lambda<Observable<? extends GeoItem>> implements Function2<WorkContext, Country, Observable<? extends GeoItem>> {
    /**
     * Holds no state, so the single INSTANCE can be shared.
     */
    public static final CountryGeoItemLookup INSTANCE = new CountryGeoItemLookup();

    public CountryGeoItemLookup() {
        super(2);
    }

    @Override
    public Observable<? extends GeoItem> invoke(WorkContext workContext, Country country) {
        // There is no null check here, so the country must be non-null. A null getGeoItem result
        // is returned as is, unlike the city lookups, which substitute NULL_STATE.
        return country.getGeoItem();
    }
}
