// Stand-in for Google Play Billing's BillingFlowParams (com.android.billingclient:billing), a service that is not rebuilt.
package com.android.billingclient.api;

/**
 * Keeps only the product details; the real builder takes further settings.
 */
public final class BillingFlowParams {
    public static final class Builder {
        SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }

    final SkuDetails skuDetails;

    BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
