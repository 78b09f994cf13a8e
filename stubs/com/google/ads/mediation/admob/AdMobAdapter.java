// Stand-in for the AdMob mediation adapter (com.google.android.gms:play-services-ads), a service that is not rebuilt.
// Only its class is named, as the key of network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
