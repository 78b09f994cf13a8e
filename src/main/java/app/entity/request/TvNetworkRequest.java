/*
 * Fetches a known TV network by its uid with a GET to tv_network/get, sending the uid as the
 * "tv_network" query parameter. EntityBasedRequest calls buildRequest with the account handling
 * mode and resolves the returned entity map.
 */
package app.entity.request;

import com.syvorix.android.femaentities.entities.TvNetwork;

import app.devices.disconnect.RegisteredStrings;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.ui.explore.ApiRequest;
import kotlin.jvm.internal.Intrinsics;

public final class TvNetworkRequest extends EntityBasedRequest<TvNetwork> {
    @Override
    public RegisteredStrings buildRequest(TvNetwork entity, int accountHandlingMode) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        ApiRequest r = new ApiRequest(null, accountHandlingMode, "tv_network/get");
        r.setMethod(HttpMethod.GET);
        r.addParam("tv_network", entity.getUid(), HttpParamType.GET);
        return r;
    }

    public TvNetworkRequest(TvNetwork tvNetwork) {
        super(tvNetwork);
        Intrinsics.checkNotNullParameter(tvNetwork, "tvNetwork");
    }
}
