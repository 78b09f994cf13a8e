// Stand-in for Google Play Billing's AcknowledgePurchaseParams (com.android.billingclient:billing), a service that is not rebuilt.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    public static final class Builder {
        String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            // Builds even with no token set, unlike Play Billing, which throws.
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }

    final String purchaseToken;

    AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
