/*
 * Fetches a known collection by its uid with a GET to collection/get, sending the uid as the
 * "collection" query parameter. EntityBasedRequest calls buildRequest with the account handling
 * mode and parses the response as an entity map.
 */
package app.entity.request;

import com.syvorix.android.femaentities.entities.Collection;

import app.devices.disconnect.RegisteredStrings;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.ui.explore.ApiRequest;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionRequest extends EntityBasedRequest<Collection> {
    @Override
    public RegisteredStrings buildRequest(Collection entity, int accountHandlingMode) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        ApiRequest r = new ApiRequest(null, accountHandlingMode, "collection/get");
        r.setMethod(HttpMethod.GET);
        r.addParam("collection", entity.getUid(), HttpParamType.GET);
        return r;
    }

    public CollectionRequest(Collection collection) {
        super(collection);
        Intrinsics.checkNotNullParameter(collection, "entity");
    }
}
