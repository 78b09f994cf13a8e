/*
 * Shared consume listener that ignores both the result and the token; TipTier uses it when
 * consuming a purchase without reacting to the outcome.
 */
package f.a.a.a.tips.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

public final class EmptyPurchaseListener implements ConsumeResponseListener {
    public static final EmptyPurchaseListener INSTANCE = new EmptyPurchaseListener();

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String str) {
    }
}
