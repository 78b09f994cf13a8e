// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing), a service that is not rebuilt.
// No store is reachable here: the client connects, owns no purchases and knows no products, so nothing is ever paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class Builder {
        final Context context;
        PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds with no listener or without pending purchases enabled, unlike Play Billing, which
         * throws in both cases.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    final PurchasesUpdatedListener listener;
    /** What this device owns; empty, so every query answers unpaid. */
    final List<Purchase> owned = new ArrayList<>();
    /** The products the app asked about, in order; a test reads them to see a purchase flow start. */
    final List<String> queried = new ArrayList<>();
    boolean ready;

    protected BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Connects at once and calls back before returning, where Play Billing binds to the store's
     * service and reports setup later.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(BillingResult.OK, ""));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(new BillingResult(BillingResult.SERVICE_DISCONNECTED, "Not connected"), null);
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResult.OK, ""), new ArrayList<>(owned));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        queried.addAll(params.skus);
        listener.onSkuDetailsResponse(new BillingResult(BillingResult.ITEM_UNAVAILABLE, "No products here"), new ArrayList<SkuDetails>());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(BillingResult.ITEM_UNAVAILABLE, "No products here");
        if (listener != null) {
            listener.onPurchasesUpdated(result, null);
        }
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = find(params.getPurchaseToken());
        if (purchase != null) {
            purchase.acknowledge();
        }
        listener.onAcknowledgePurchaseResponse(new BillingResult(purchase != null ? BillingResult.OK : BillingResult.ITEM_NOT_OWNED, ""));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Purchase purchase = find(params.getPurchaseToken());
        owned.remove(purchase);
        listener.onConsumeResponse(new BillingResult(purchase != null ? BillingResult.OK : BillingResult.ITEM_NOT_OWNED, ""), params.getPurchaseToken());
    }

    Purchase find(String token) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }
}
