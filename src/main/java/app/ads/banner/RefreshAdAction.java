/*
 * Observer for showAds that ignores the new value and calls refresh with flag 1, so the container
 * uses its own width and rereads showAds through shouldShowAd.
 */
package app.ads.banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RefreshAdAction extends Lambda<Unit> implements Function2<AdContainerView<?>, Boolean, Unit> {
	public static final RefreshAdAction INSTANCE = new RefreshAdAction();

	@Override
	public Unit invoke(final AdContainerView<?> $receiver, final Boolean showAds) {
		AdContainerView.refresh($receiver, 0, 1, null);
		return Unit.INSTANCE;
	}

	public RefreshAdAction() {
		super(2);
	}
}
