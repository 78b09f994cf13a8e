/*
 * Holds the padding fields and the current banner, and derives showAds from that banner's
 * adIsShown, switching to the new banner's field whenever currentBanner changes.
 */
package app.ads.banner;

import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.dataflow.operators.ParcelUtil;

public final class AdsState {
	public final WritableField<Integer> leftPadding = ParcelUtil.createEmptyField();
	public final WritableField<Integer> rightPadding = ParcelUtil.createEmptyField();

	public final WritableField<AdContainerView<?>> currentBanner = ParcelUtil.createEmptyField();

	public final Field2<Boolean> showAds;


	public AdsState() { showAds = currentBanner.flatMap(AdIsShownMapper.INSTANCE); }
}
