/*
 * Runs once billing is ready and starts an asynchronous lookup of the app unlock product's store
 * details. PriceResponseListener then puts the price on the opt-out button held in the button
 * field.
 */
package app.privacy.consent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;

import app.base2.BaseApplication;
import app.premium.PremiumApplication;
import app.ui.split.ItemButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdsPriceLoader extends Lambda<Unit> implements Function1<BillingClient, Unit> {
    public final ItemButton button;

    public AdsPriceLoader(ItemButton button) {
        super(1);
        this.button = button;
    }

    @Override
    public Unit invoke(BillingClient billing) {
        SkuDetailsParams.Builder skus = SkuDetailsParams.newBuilder();
        // The unlock product is looked up as a one-time in-app product, and the list holds only
        // its SKU.
        skus.setType("inapp");
        PremiumApplication application = PremiumApplication.instance;
        // Fails fast with NotInitializedException when the premium application is missing.
        if (application == null) {
            throw new BaseApplication.NotInitializedException(PremiumApplication.class);
        }
        skus.setSkusList(kotlin.collections.CollectionsKt.listOf(application.appUnlockKeySku));
        billing.querySkuDetailsAsync(skus.build(), new PriceResponseListener(this));
        return Unit.INSTANCE;
    }
}
