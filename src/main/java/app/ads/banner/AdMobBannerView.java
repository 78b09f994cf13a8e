/*
 * Concrete container for the SDK's AdView; loadAd reads adUnitId from it when building each
 * request.
 */
package app.ads.banner;

import android.content.Context;

import com.google.android.gms.ads.AdView;

import app.dataflow.Field2;

public final class AdMobBannerView extends AdContainerView<AdView> {
	public final String adUnitId;

	public AdMobBannerView(Context context, String adMobUnitId, Field2<Boolean> showAds) {
		super(context, showAds);
		adUnitId = adMobUnitId;
	}
}
