// Test side of the billing stand-in: only a test's own call puts a purchase into it, as the store would after a paid flow.
package com.android.billingclient.api;

import java.util.Collections;

public final class TestStore {
    private TestStore() {
    }

    /** The store hands the purchase to the app as a finished flow does: it is owned and reported to the listener. */
    public static Purchase buy(BillingClient client, String sku, String token) throws org.json.JSONException {
        Purchase purchase = new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":0,\"acknowledged\":false}", "");
        client.owned.add(purchase);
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
