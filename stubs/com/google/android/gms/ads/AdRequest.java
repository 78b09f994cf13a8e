// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), a service that is not rebuilt: no ad is ever served.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    public static final class Builder {
        final java.util.Map<Class<?>, Bundle> extras = new java.util.HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(extras);
        }
    }

    final java.util.Map<Class<?>, Bundle> extras;

    AdRequest(java.util.Map<Class<?>, Bundle> extras) {
        this.extras = new java.util.HashMap<>(extras);
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return extras.get(adapterClass);
    }
}
