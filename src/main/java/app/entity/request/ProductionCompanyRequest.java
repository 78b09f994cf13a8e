/*
 * Fetches a known production company by its uid with a GET to production_company/get, sending the
 * uid as the "production_company" query parameter. EntityBasedRequest calls buildRequest with the
 * account handling mode and resolves the parsed entity map.
 */
package app.entity.request;

import com.syvorix.android.femaentities.entities.ProductionCompany;

import app.devices.disconnect.RegisteredStrings;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.ui.explore.ApiRequest;
import kotlin.jvm.internal.Intrinsics;

public final class ProductionCompanyRequest extends EntityBasedRequest<ProductionCompany> {
    @Override
    public RegisteredStrings buildRequest(ProductionCompany entity, int accountHandlingMode) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        ApiRequest r = new ApiRequest(null, accountHandlingMode, "production_company/get");
        r.setMethod(HttpMethod.GET);
        r.addParam("production_company", entity.getUid(), HttpParamType.GET);
        return r;
    }

    public ProductionCompanyRequest(ProductionCompany productionCompany) {
        super(productionCompany);
        Intrinsics.checkNotNullParameter(productionCompany, "entity");
    }
}
