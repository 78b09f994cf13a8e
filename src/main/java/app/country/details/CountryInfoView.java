package app.country.details;

import android.content.Context;

import com.syvorix.android.femaentities.entities.Country;

import app.data.async.MutableObservable;
import data.result.transform.FlowKt;

/**
 * The geographic facts of a country: the details of the geo item the country points to.
 */
public final class CountryInfoView extends GeoItemDetails {

    public final MutableObservable<Country> countryState = FlowKt.emptyState();

    public CountryInfoView(Context context) {
        super(context);
        geoItemState.setSource(countryState.flatMap(new CountryGeoItemLookup()));
    }

    public final MutableObservable<Country> getCountry() {
        return countryState;
    }
}
