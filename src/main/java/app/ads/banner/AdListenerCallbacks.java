/*
 * Adapts the SDK's AdListener to two no-argument callbacks, one for a loaded ad and one for a
 * failed load.
 */
package app.ads.banner;

import com.google.android.gms.ads.AdListener;

import kotlin.jvm.functions.Function0;

public final class AdListenerCallbacks extends AdListener {
	public final Function0 onLoaded;
	public final Function0 onFailed;

	/**
	 * The SDK's error code is dropped, so the failure callback gets no detail.
	 */
	@Override
	public void onAdFailedToLoad(final int i) { onFailed.invoke(); }

	// Invoked when the ad has loaded
	@Override
	public void onAdLoaded() { onLoaded.invoke(); }

	public AdListenerCallbacks(final Function0 onLoaded, final Function0 onFailed) {
		super();
		this.onLoaded = onLoaded;
		this.onFailed = onFailed;
	}
}
