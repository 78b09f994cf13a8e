/*
 * Defines the four tip tiers, each with a store SKU, a description string resource, a euro amount
 * and an observable store price that starts as null. The companion maps SKU strings back to tiers
 * and walks the application's purchases to thank the user once per purchase token, then consumes
 * each such purchase through the billing client so that tier can be bought again.
 */
package f.a.a.a.tips.billing;

import android.app.Activity;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.premium.PremiumApplication;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication.MissingApplicationException;
import app.dataflow.MutableField;
import app.dataflow.field.MutableState;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashSet;

public enum TipTier {
    /**
     * The third argument becomes amount, for example 2 for LOW, which PriceOrDefault shows when no
     * store price is known.
     */
    LOW("com.syvorix.tip.low_tier", StringResources2.everyfad_tips_and_gifts_tip_low_tier_description, 2),
    MEDIUM("com.syvorix.tip.medium_tier", StringResources2.everyfad_tips_and_gifts_tip_medium_tier_description, 5),
    HIGH("com.syvorix.tip.high_tier", StringResources2.everyfad_tips_and_gifts_tip_high_tier_description, 10),
    VERY_HIGH("com.syvorix.tip.very_high_tier", StringResources2.everyfad_tips_and_gifts_tip_very_high_tier_description, 20);
    
    public static final Companion companion = new Companion(null);
    // Purchase tokens that have already been thanked for.
    public static final HashSet<String> purchasedSkus = new HashSet<>();
    public final String skuId;
    public final int amount;
    /**
     * Each constant owns its own field; PriceUpdateListener writes the store price here, and null
     * means no price has arrived yet.
     */
    public final MutableField<String> priceLiveData = new MutableState<>(null);
    public final int titleResId;
    /** The store price, as priceLiveData. */
    public final MutableField<String> price = priceLiveData;
    /** The SKU id, as skuId. */
    public final String id;

    TipTier(String skuId, int resId, int def) {
        this.skuId = skuId;
        this.id = skuId;
        this.amount = def;
        this.titleResId = resId;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }

        /**
         * Linear scan over the four constants using areEqual, which tolerates null; a null or
         * unknown SKU returns null.
         */
        public final TipTier findTierBySku(String skuId) {
            for (TipTier tipTier : TipTier.values()) {
                if (Intrinsics.areEqual(tipTier.skuId, skuId)) {
                    return tipTier;
                }
            }
            return null;
        }

        // Shows a thank-you dialog once for each tip purchase and then consumes it.
        public final void showThankYou(Activity activity) {
            PremiumApplication instance = PremiumApplication.instance;
            if (instance != null) {
                for (Purchase purchase : instance.purchasesState.getValue()) {
                    String sku = purchase.getSku();
                    // Non-tip SKUs are skipped before the token is recorded, and add returns false
                    // for a token already in the set, so a purchase handled on an earlier call
                    // shows no second dialog.
                    if (findTierBySku(sku) != null && TipTier.purchasedSkus.add(purchase.getPurchaseToken())) {
                        ImageView imageView = new ImageView(activity);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imageView.setImageResource(DrawableIds.thank_you_big);
                        // The single button has a null listener, so pressing it only closes the
                        // dialog.
                        AlertDialog.Builder t2 = ViewStyles.createThemedContext(activity, null, 2).setView(imageView).setIcon(DrawableIds.ic_done_black_72dp).setPositiveButton(StringResources2.everyfad_tips_and_gifts_thanks_for_tipping_positive_button, null);
                        t2.show();
                        PremiumApplication instance2 = PremiumApplication.instance;
                        if (instance2 != null) {
                            // Consuming is queued after the dialog is shown and does not wait for
                            // it; if billing cannot be made ready, NoOpCallback quietly ignores
                            // that.
                            instance2.whenBillingReady(new ConsumePurchaseAction(purchase), NoOpCallback.INSTANCE);
                        } else {
                            throw new MissingApplicationException(PremiumApplication.class);
                        }
                    }
                }
            } else {
                throw new MissingApplicationException(PremiumApplication.class);
            }
        }
    }

    public static final class ConsumePurchaseAction extends Lambda<Unit> implements Function1<BillingClient, Unit> {
        public final Purchase $purchase;

        public ConsumePurchaseAction(Purchase purchase) {
            super(1);
            this.$purchase = purchase;
        }

        @Override
        public final Unit invoke(BillingClient billingClient) {
            BillingClient billingClient2 = billingClient;
            String str = this.$purchase.getPurchaseToken();
            // The consume request carries only the purchase token, and its outcome goes to
            // EmptyPurchaseListener, which discards it.
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setDeveloperPayload(null).setPurchaseToken(str).build();
            EmptyPurchaseListener emptyPurchaseListener = EmptyPurchaseListener.INSTANCE;
            billingClient2.consumeAsync(consumeParams, emptyPurchaseListener);
            return Unit.INSTANCE;
        }
    }
}
