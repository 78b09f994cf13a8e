package app.unlock.billing;

import app.premium.PremiumLog;
import f.c.a.a.b0;
import f.c.a.a.d;
import f.c.a.a.s;
import f.c.a.a.t;
import f.c.a.a.z;

import java.util.List;

import kotlin.collections.CollectionsKt;

// Launches the billing flow for the first SKU returned by the details query
public final class SkuDetailsResponseHandler implements b0 {
    public final SkuDetailsQueryAction queryAction;
    public final d billingClient;

    @Override
    public final void a(t billingResult, List<z> skuDetailsList) {
        if (billingResult.a == 0) {
            PremiumLog.logger.debug("Querying for SKU details OK");
            z skuDetails = CollectionsKt.single(skuDetailsList);
            s flowParams = new s();
            flowParams.a = skuDetails;
            flowParams.b = null;
            flowParams.c = null;
            flowParams.d = false;
            flowParams.e = 0;
            flowParams.f = null;
            billingClient.a(queryAction.activity, flowParams);
        } else {
            PremiumLog.logger.debug("Querying for SKU failed: code = " + billingResult.a + "; message = "
                    + billingResult.b);
        }
    }

    public SkuDetailsResponseHandler(SkuDetailsQueryAction queryAction, d billingClient) {
        this.queryAction = queryAction;
        this.billingClient = billingClient;
    }
}
