/*
 * Logs the billing library's answer to an acknowledgement request sent by the purchase query, both
 * its response code and its debug message. Nothing else acts on the outcome.
 */
package app.unlock.billing;

import app.log2.Logger;
import app.premium.PremiumLog;
import com.android.billingclient.api.BillingResult;

public final class AcknowledgeCallback implements com.android.billingclient.api.AcknowledgePurchaseResponseListener {
    /**
     * One shared listener serves every acknowledgement, since it keeps no per-call data.
     */
    public static final AcknowledgeCallback INSTANCE = new AcknowledgeCallback();

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Logger logger = PremiumLog.logger;
        logger.log("Acknowledge response = " + billingResult.getResponseCode() + "; message = " + billingResult.getDebugMessage());
    }
}
