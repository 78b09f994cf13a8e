/*
 * Completes the purchase flow begun by SkuDetailsQueryAction, using the activity that action holds
 * and the billing client that ran the query.
 */
package app.unlock.billing;

import app.premium.PremiumLog;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import kotlin.collections.CollectionsKt;

// Launches the billing flow for the first SKU returned by the details query
public final class SkuDetailsResponseHandler implements SkuDetailsResponseListener {
    public final SkuDetailsQueryAction queryAction;
    public final BillingClient billingClient;

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Response code 0 is the library's OK. Any other code is only logged, so the user sees
        // neither a purchase dialog nor an error message.
        if (billingResult.getResponseCode() == 0) {
            PremiumLog.logger.debug("Querying for SKU details OK");
            // CollectionsKt.single requires exactly one element and throws otherwise. An empty
            // list, a null list or a list of two details therefore never reaches
            // launchBillingFlow.
            SkuDetails skuDetails = CollectionsKt.single(skuDetailsList);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            // The flow is launched on the activity the purchase was started from, which shows the
            // store's purchase screen over it.
            billingClient.launchBillingFlow(queryAction.activity, flowParams);
        } else {
            PremiumLog.logger.debug("Querying for SKU failed: code = " + billingResult.getResponseCode() + "; message = "
                    + billingResult.getDebugMessage());
        }
    }

    public SkuDetailsResponseHandler(SkuDetailsQueryAction queryAction, BillingClient billingClient) {
        this.queryAction = queryAction;
        this.billingClient = billingClient;
    }
}
