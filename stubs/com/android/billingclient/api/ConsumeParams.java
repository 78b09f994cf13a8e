// Stand-in for Google Play Billing's ConsumeParams (com.android.billingclient:billing), a service that is not rebuilt.
package com.android.billingclient.api;

public final class ConsumeParams {
    public static final class Builder {
        String purchaseToken;

        /**
         * The payload is dropped, where Play Billing keeps it on the built params.
         */
        public Builder setDeveloperPayload(String developerPayload) {
            return this;
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            return new ConsumeParams(purchaseToken);
        }
    }

    final String purchaseToken;

    ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
