// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), a service that is not rebuilt: no ad is ever served.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    public static final class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
