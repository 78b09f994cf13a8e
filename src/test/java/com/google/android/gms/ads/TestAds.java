// Test side of the AdMob stand-in: reads what the app asked for; no ad is ever served.
package com.google.android.gms.ads;

public final class TestAds {
    private TestAds() {
    }

    public static AdRequest lastRequest(BaseAdView view) {
        return view.request;
    }
}
