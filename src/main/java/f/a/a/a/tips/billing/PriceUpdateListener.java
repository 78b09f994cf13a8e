/*
 * Receives SKU detail results and copies each returned price into the matching tier's
 * priceLiveData, so views observing that field show the store prices.
 */
package f.a.a.a.tips.billing;

import app.dataflow.MutableField;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class PriceUpdateListener implements SkuDetailsResponseListener {
    public static final PriceUpdateListener INSTANCE = new PriceUpdateListener();

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // Response code 0 is the billing library's OK code; on any other code the list is skipped
        // and each tier keeps its previous price.
        if (billingResult.getResponseCode() == 0) {
            for (SkuDetails skuDetails : list) {
                TipTier.Companion companion = TipTier.companion;
                String sku = skuDetails.getSku();
                // A SKU that matches no tier gives null and is skipped.
                TipTier findTierBySku = companion.findTierBySku(sku);
                if (findTierBySku != null) {
                    MutableField<String> mutableField = findTierBySku.priceLiveData;
                    if (mutableField != null) {
                        String price = skuDetails.getPrice();
                        mutableField.setValue(price);
                    }
                }
            }
        }
    }
}
