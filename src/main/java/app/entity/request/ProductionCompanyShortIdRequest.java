/*
 * Resolves a production company short id to a ProductionCompany via ShortIdRequest, which queries
 * production_company/uidByShortId. getEntity builds the company from the returned uid, and
 * applyShortId stores the short id on it with the server time as timestamp.
 */
package app.entity.request;

import com.syvorix.android.femaentities.entities.ProductionCompany;

import kotlin.jvm.internal.Intrinsics;

public final class ProductionCompanyShortIdRequest extends ShortIdRequest<ProductionCompany> {

    public ProductionCompanyShortIdRequest(String shortId) {
        super(shortId, "production_company");
        Intrinsics.checkNotNullParameter(shortId, "shortId");
    }

    @Override
    public ProductionCompany getEntity(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return ProductionCompany.Companion.getInstance(uid);
    }

    @Override
    public void applyShortId(ProductionCompany entity, String sid, long ts) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        Intrinsics.checkNotNullParameter(sid, "shortId");
        entity.getFemaShortId().setValue(sid, ts, true);

    }
}
