// Stand-in for Google Play Billing's SkuDetailsParams (com.android.billingclient:billing), a service that is not rebuilt.
package com.android.billingclient.api;

import java.util.List;

public final class SkuDetailsParams {
    public static final class Builder {
        List<String> skus;
        String type;

        public Builder setSkusList(List<String> skus) {
            this.skus = skus;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        /**
         * Builds with no list or type set, unlike Play Billing, which throws.
         */
        public SkuDetailsParams build() {
            return new SkuDetailsParams(skus, type);
        }
    }

    final List<String> skus;
    final String type;

    SkuDetailsParams(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
