/*
 * Fetches a known certification by its uid with a GET to certification/get, sending the uid as the
 * "certification" query parameter. EntityBasedRequest.createDownloader calls buildRequest with the
 * account handling mode, and the response is parsed there as an entity map.
 */
package app.entity.request;

import com.syvorix.android.femaentities.entities.Certification;

import app.devices.disconnect.RegisteredStrings;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.ui.explore.ApiRequest;
import kotlin.jvm.internal.Intrinsics;

public final class CertificationRequest extends EntityBasedRequest<Certification> {
    @Override
    public RegisteredStrings buildRequest(Certification entity, int accountHandlingMode) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        ApiRequest r = new ApiRequest(null, accountHandlingMode, "certification/get");
        r.setMethod(HttpMethod.GET);
        r.addParam("certification", entity.getUid(), HttpParamType.GET);
        return r;
    }

    public CertificationRequest(Certification certification) {
        super(certification);
        Intrinsics.checkNotNullParameter(certification, "entity");
    }

}
