/*
 * Fetches a known country by its uid with a GET to country/get, sending the uid as the "country"
 * query parameter. EntityBasedRequest calls buildRequest and turns the response into entities
 * through an entity map.
 */
package app.entity.request;

import com.syvorix.android.femaentities.entities.Country;

import app.devices.disconnect.RegisteredStrings;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.ui.explore.ApiRequest;
import kotlin.jvm.internal.Intrinsics;

public final class CountryRequest extends EntityBasedRequest<Country> {
    @Override
    public RegisteredStrings buildRequest(Country entity, int accountHandlingMode) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        ApiRequest r = new ApiRequest(null, accountHandlingMode, "country/get");
        r.setMethod(HttpMethod.GET);
        r.addParam("country", entity.getUid(), HttpParamType.GET);
        return r;
    }

    public CountryRequest(Country country) {
        super(country);
        Intrinsics.checkNotNullParameter(country, "entity");
    }
}
