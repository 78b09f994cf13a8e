// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), a service that is not rebuilt: no ad is ever served.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
