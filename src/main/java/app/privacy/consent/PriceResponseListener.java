/*
 * Receives the product-details reply requested by AdsPriceLoader and writes the price into the
 * opt-out button's label. It uses the same format string that first held the purchase-required
 * text.
 */
package app.privacy.consent;

import android.content.Context;
import android.widget.Button;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import fema.moviesfad.R;

public final class PriceResponseListener implements SkuDetailsResponseListener {

    public final AdsPriceLoader adsListener;

    public PriceResponseListener(AdsPriceLoader listener) {
        adsListener = listener;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult response, List<SkuDetails> list) {
        // Response code 0 is the billing library's OK; on any other code the button keeps its
        // initial label. Each returned detail rewrites the label, so with several details the last
        // price wins.
        if (response.getResponseCode() == 0) {
            for (SkuDetails detail : list) {
                Button btn = adsListener.button;
                Context context = adsListener.button.getContext();
                int stringRes = R.string.privacy_settings_ads_i_dont_want_to_see_ads;
                Object[] args = new Object[1];
                args[0] = detail.getPrice();
                String text = context.getString(stringRes, args);
                btn.setText(text);
            }
        }
    }
}
