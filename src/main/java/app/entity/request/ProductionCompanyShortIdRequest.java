package app.entity.request;

import com.syvorix.android.femaentities.entities.ProductionCompany;

import p3.u.c.j;

/**
 * Gets a production company from its short id. The base path "production_company" gives
 * production_company/uidByShortId.
 */
public final class ProductionCompanyShortIdRequest extends ShortIdRequest<ProductionCompany> {

    public ProductionCompanyShortIdRequest(String shortId) {
        super(shortId, "production_company");
        j.e(shortId, "shortId");
    }

    @Override
    public ProductionCompany getEntity(String uid) {
        j.e(uid, "uid");
        return ProductionCompany.Companion.getInstance(uid);
    }

    @Override
    public void applyShortId(ProductionCompany entity, String sid, long ts) {
        j.e(entity, "entity");
        j.e(sid, "shortId");
        // Stores the short id with the server timestamp from the response.
        entity.getFemaShortId().f1(sid, ts, true);

    }
}
