// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), a service that is not rebuilt: no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
