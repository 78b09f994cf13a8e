// Test side of the billing stand-in: only a test's own call puts a purchase into it, as the store would after a paid flow.
package com.android.billingclient.api;

import java.util.Collections;

public final class TestStore {
    private TestStore() {
    }

    /** A purchase the device already owns, as the store's JSON gives it (no flow reports it). */
    public static Purchase own(BillingClient client, String json) throws org.json.JSONException {
        Purchase purchase = new Purchase(json, "");
        client.owned.add(purchase);
        return purchase;
    }

    /** The store hands the purchase to the app as a finished flow does: it is owned and reported to the listener. */
    public static Purchase buy(BillingClient client, String sku, String token) throws org.json.JSONException {
        Purchase purchase = own(client, "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":0,\"acknowledged\":false}");
        client.listener.onPurchasesUpdated(new BillingResult(BillingResult.OK, ""), Collections.singletonList(purchase));
        return purchase;
    }

    public static java.util.List<String> queried(BillingClient client) {
        return client.queried;
    }

    public static boolean owns(BillingClient client, String token) {
        return client.find(token) != null;
    }

    public static boolean acknowledged(BillingClient client, String token) {
        return client.find(token).isAcknowledged();
    }
}
