/*
 * Starts the purchase flow for one tip tier from the tips screen. When invoked it waits for a
 * billing client through PremiumApplication.whenBillingReady, queries the in-app details of the
 * tier's single SKU, and once they arrive launches the billing flow on the screen's host activity.
 * If billing cannot be made ready, the second callback shows a toast with the common error string
 * instead.
 */
package f.a.a.a.tips.billing;

import android.app.Activity;
import android.widget.Toast;

import app.premium.PremiumApplication;
import app.core.StringResources2;
import app.base2.BaseApplication.MissingApplicationException;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.syvorix.android.everyfad.screen.tipsAndGifts.TipsStackItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class PurchaseTipAction extends Lambda<Unit> implements Function0<Unit> {
    public final TipTier $tier;
    public final TipsStackItem this$0;

    public PurchaseTipAction(TipsStackItem tipsStackItem, TipTier tipTier) {
        super(0);
        this.this$0 = tipsStackItem;
        this.$tier = tipTier;
    }

    @Override
    public Unit invoke() {
        final TipTier tipTier = this.$tier;
        final Activity activity = this.this$0.stack.host;
        // When no PremiumApplication instance exists, the method skips all billing work and throws
        // MissingApplicationException at the end.
        PremiumApplication instance = PremiumApplication.instance;
        if (instance != null) {
            instance.whenBillingReady(new Function1<BillingClient, Unit>() {

                @Override
                public Unit invoke(final BillingClient billingClient) {
                    // The listener captures this client, so the billing flow is launched on the
                    // same client that ran the query.
                    SkuDetailsResponseListener skuDetailsResponseListener = new SkuDetailsResponseListener() {

                        @Override
                        public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                            if (billingResult.getResponseCode() == 0) {
                                // single requires exactly one result; the query names only one
                                // SKU, and an empty or longer list throws instead of launching.
                                SkuDetails skuDetails = kotlin.collections.CollectionsKt.single(list);
                                BillingFlowParams.Builder newBuilder2 = BillingFlowParams.newBuilder();
                                newBuilder2.setSkuDetails(skuDetails);
                                BillingFlowParams build = newBuilder2.build();
                                billingClient.launchBillingFlow(activity, build);
                            }
                        }
                    };
                    SkuDetailsParams.Builder newBuilder = SkuDetailsParams.newBuilder();
                    // INAPP marks the tip as a one-time product, which TipTier later consumes so
                    // it can be bought again.
                    newBuilder.setSkusList(kotlin.collections.CollectionsKt.listOf(tipTier.skuId)).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(newBuilder.build(), skuDetailsResponseListener);
                    return Unit.INSTANCE;
                }
            }, new Function0<Unit>() {

                @Override
                public final Unit invoke() {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity, StringResources2.utils_common_error, 0).show();
                    return Unit.INSTANCE;
                }
            });
            return Unit.INSTANCE;
        }
        throw new MissingApplicationException(PremiumApplication.class);
    }
}
