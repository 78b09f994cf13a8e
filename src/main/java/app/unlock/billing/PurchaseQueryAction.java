/*
 * Runs as the status query's success callback once a billing client is connected. It scans the
 * cached in-app purchases for a purchased entry matching the application's unlock key SKU and
 * writes the status into the holder shared with the blocked caller. The caller reads that holder
 * only after acquiring the semaphore, so the status must be written before the release at the end.
 */
package app.unlock.billing;


import app.base2.BaseApplication;
import app.premium.PremiumApplication;
import app.premium.PremiumLog;
import app.premium.PremiumStatus;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.concurrent.Semaphore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

// Sets the result to OK if a purchased unlock key is found (acknowledging it when needed),
// to NOT_PRESENT otherwise, then releases the semaphore
public final class PurchaseQueryAction extends Lambda<Unit> implements Function1<BillingClient, Unit> {
    /**
     * The same holder GooglePlayUnlock.getPremiumState created with ERROR preset.
     */
    public final ObjectRef<PremiumStatus> result;
    public final Semaphore semaphore;

    @Override
    public Unit invoke(BillingClient billingClient) {
        PremiumLog.logger.debug("Billing client obtained, now querying purchases");
        // The "inapp" type restricts the query to one-time products, so subscriptions are not
        // seen.
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("inapp");
        // This overwrites the preset ERROR: from here on, a completed query reports NOT_PRESENT
        // unless a match turns it into OK.
        result.element = PremiumStatus.NOT_PRESENT;
        PremiumApplication application = PremiumApplication.instance;
        if (application == null) {
            throw new BaseApplication.NotInitializedException(PremiumApplication.class);
        }
        // The SKU is compared with areEqual below, so it matches only an identical string.
        String unlockKeySku = application.appUnlockKeySku;
        List<Purchase> purchases = purchasesResult.getPurchasesList();
        // A null purchases list is handled like an empty one and leaves NOT_PRESENT.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                // Only purchases in the purchased state count
                if (purchase.getPurchaseState() != 1) {
                    PremiumLog.logger.debug("Found purchase " + purchase.getSku() + " with state: " + purchase.getPurchaseState());
                    continue;
                }
                PremiumLog.logger.debug("Found purchase: " + purchase.getSku());
                if (Intrinsics.areEqual(purchase.getSku(), unlockKeySku)) {
                    // The acknowledgement is sent asynchronously and its outcome is only logged;
                    // the status becomes OK whether or not it succeeds.
                    if (!purchase.isAcknowledged()) {
                        PremiumLog.logger.debug("Purchase not acknowledged. Acknowledging token " + purchase.getPurchaseToken());
                        String purchaseToken = purchase.getPurchaseToken();
                        com.android.billingclient.api.AcknowledgePurchaseParams acknowledgeParams = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                        AcknowledgeCallback listener = AcknowledgeCallback.INSTANCE;
                        billingClient.acknowledgePurchase(acknowledgeParams, listener);
                    }
                    PremiumLog.logger.debug("Found in-app unlock key purchase with id " + unlockKeySku + ", orderId="
                            + purchase.getOrderId() + ", purchaseTime=" + purchase.getPurchaseTime()
                            + ", purchaseToken=" + purchase.getPurchaseToken() + ", thus status=OK");
                    result.element = PremiumStatus.OK;
                    // The scan stops at the first matching purchase, so later entries with the
                    // same SKU are neither checked nor acknowledged.
                    break;
                }
            }
        }
        // Only NOT_PRESENT is logged here, because the OK case was already logged inside the loop.
        if (result.element == PremiumStatus.NOT_PRESENT) {
            PremiumLog.logger.debug("No purchases with id " + unlockKeySku + ", thus status=NOT_PRESENT");
        }
        // The release comes after the result is written, so the waiting thread always reads the
        // final status.
        semaphore.release();
        return Unit.INSTANCE;
    }

    public PurchaseQueryAction(ObjectRef<PremiumStatus> result, Semaphore semaphore) {
        super(1);
        this.result = result;
        this.semaphore = semaphore;
    }
}
