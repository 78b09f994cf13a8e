/*
 * Hosts a banner ad inside an inner padded frame and keeps it in step with the showAds field, its
 * own width and the screen lifecycle. Size changes and showAds changes both end in loadAd or
 * clearAd. loadAd requests a new AdView only when the usable width differs from the last one
 * requested. clearAd destroys the old view and resets that width to -1 so the next load goes
 * ahead. The size and adIsShown fields publish state to the position views, and once attached to a
 * StackScreen the container pauses, resumes and finally disables its ad along with that screen.
 */
package app.ads.banner;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.RequestConfiguration;

import app.base2.BaseApplication;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.field.MutableState;
import app.dataflow.operators.ParcelUtil;
import view.binding.ViewBindingsKt;
import app.info.ThirdPartyServices;
import app.ui.stack2.ChildAttachListener;
import app.ui.stack2.ScreenLifecycleListener;
import app.ui.stack2.StackScreen;
import app.view.main.MainThread;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import app.util.ViewUtils;
import unnamed.AdViewAction;

import com.google.android.gms.ads.MobileAds;

import java.util.List;

public abstract class AdContainerView<AD extends View> extends FrameLayout implements ChildAttachListener, ScreenLifecycleListener {

	public final Field2<Boolean> showAds;

	public AdContainerView(final Context context, Field2<Boolean> showAds) {
		super(context);
		this.showAds = showAds;
		// inner is built before the showAds observer is registered, because a refresh from that
		// observer reaches contentWidth or clearAd, and both read inner.
		inner = new FrameLayout(context);
		addView(inner);
		ViewUtils.observe(this, showAds, RefreshAdAction.INSTANCE);
	}

	@Override
	public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (shouldShowAd())
			loadAd(contentWidth(w));
		// The new size is published after the load attempt, and it feeds SizePairMapper and the
		// fallback size used by BannerPositionView.
		size.setValue(new Pair<>(w, h));
	}

	/**
	 * The frame into which the AD is put.
	 */
	public final FrameLayout inner;

	/**
	 * Width left for the ad after the horizontal padding of both this view and inner; for example
	 * a width of 1080 with no outer padding and 16 on each side of inner gives 1048.
	 */
	public final int contentWidth(final int width) {
		return width - getPaddingLeft() - getPaddingRight() - inner.getPaddingLeft() - inner.getPaddingRight();
	}

	public final MutableField<Pair<Integer, Integer>> size = new MutableState<>(null);
	public final MutableField<Boolean> adIsShown = new MutableState<>(Boolean.FALSE);
	public final MutableField<Pair<Integer, Integer>> getSize() {
		return size;
	}

	public final Field2<Boolean> getAdIsShown() {
		return adIsShown;
	}

	public final FrameLayout getInner() {
		return inner;
	}

	public boolean disabled;


	/**
	 * -1 means no ad has been requested, so any positive width triggers a load.
	 */
	public int requestedWidth = -1;

	public final AD getAdView() {
		return adView;
	}

	public AD adView;

	public final void loadAd(int contentWidth) {
		// Skips calls for the width already requested, so layout passes that keep the same width
		// do not reload, and skips zero or negative widths before the first layout.
		if (contentWidth != requestedWidth && contentWidth > 0) {
			// clearAd runs before requestedWidth is set, since clearAd resets it to -1.
			clearAd();
			this.requestedWidth = contentWidth;
			// These actions are handed to AdListenerCallbacks as its failure and loaded callbacks.
			AdViewAction onAdFailed = new AdViewAction(0, this);
			AdViewAction onAdLoaded = new AdViewAction(1, this);
			AdMobBannerView banner = (AdMobBannerView) this;

			AdsApplication ads = AdsApplication.instance;
			// The ads module must be constructed before the first load, or this throws.
			if (ads == null) {
				throw new BaseApplication.ModuleNotInitializedException(AdsApplication.class);
			}
			// The ads SDK and its request configuration are set up only once
			synchronized (ads) {
				if (!ads.initialized) {
					ParcelUtil.initializeMobileAds(ads.app);
					RequestConfiguration.Builder configBuilder = MobileAds.getRequestConfiguration().toBuilder();
					List<String> testDeviceIds = CollectionsKt.listOf(new String[]{"76D9775D396A8E459AF78623D403C14B",
							"830BD69BE77368E239AFFA878BCD131A", "6F2C5DF6928057806653C5FFC4709EDA",
							"9E8761934D757236D7DCFB19E76D79E4"});
					configBuilder.setTestDeviceIds(testDeviceIds);
					ParcelUtil.setRequestConfiguration(configBuilder.build());
					ads.initialized = true;
				}
			}

			AdView newAdView = new AdView(banner.getContext());
			Resources resources = banner.getResources();
			// Converts pixels to density-independent units for the adaptive size, e.g. 1048 px at
			// density 3.0 gives 349 dp after truncation.
			int widthDp = (int) (contentWidth / resources.getDisplayMetrics().density);
			AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(banner.getContext(), widthDp);
			newAdView.setAdSize(adSize);
			newAdView.setAdUnitId(banner.adUnitId);
			AdRequest.Builder requestBuilder = new AdRequest.Builder();
			if (!Boolean.TRUE.equals(ThirdPartyServices.admobService.getEnabled2().getValue())) {
				// Request non-personalized ads
				Bundle bundle = new Bundle();
				bundle.putString("npa", "1");
				requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
			}
			newAdView.loadAd(requestBuilder.build());
			newAdView.setAdListener(new AdListenerCallbacks(onAdLoaded, onAdFailed));

			// No minimum height is reserved for sizes with height -2
			int adHeight = Math.max(0, adSize.getHeight() == -2 ? 0 : adSize.getHeightInPixels(banner.getContext()));
			// Reserves space for the ad plus inner's vertical padding, e.g. padding of 8 and 8
			// with a 150 px ad gives a minimum height of 166.
			setMinimumHeight(inner.getPaddingBottom() + inner.getPaddingTop() + adHeight);

			adView = (AD) newAdView;
			// The new ad is flagged as not shown and inner stays hidden while the request is
			// pending.
			adIsShown.setValue(Boolean.FALSE);
			inner.setVisibility(View.GONE);
		}
	}

	public final void clearAd() {
		setMinimumHeight(0);
		// Pending relayout runs are dropped so a cleared container does not reload by itself.
		removeCallbacks(relayoutTask);
		inner.removeAllViews();
		AD adView = this.adView;
		if (adView != null) {
			// The cast assumes AD is an AdView, as in AdMobBannerView; the SDK view is destroyed
			// before the reference is dropped.
			BaseAdView baseAdView = (AdView) adView;
			baseAdView.destroy();
		}
		requestedWidth = -1;
		this.adView = null;

		adIsShown.setValue(Boolean.FALSE);
	}



	/**
	 * Reloads at the current width when ads are allowed; loadAd ignores the call if that width was
	 * already requested.
	 */
	public final Runnable relayoutTask = new Runnable() {
		@Override public void run() {
			if (shouldShowAd()) loadAd(contentWidth(getWidth()));
		}
	};

	public static void refresh(final AdContainerView container, int parentWidth, int i, final Object defaultConstructorMarker) {
		// Bit 0 of i selects the container's own width instead of parentWidth, which is how
		// RefreshAdAction calls it.
		if ((i & 1) != 0) {
			parentWidth = container.getWidth();
		}
		MainThread.assertMainThread();

		if (container.shouldShowAd()) {
			container.loadAd(container.contentWidth(parentWidth));
		} else {
			container.clearAd();
		}
	}


	/**
	 * A null showAds value counts as false, and disabled overrides it.
	 */
	public final boolean shouldShowAd() {
		return !disabled && Boolean.TRUE.equals(showAds.getValue());
	}

	@Override
	public void onAttached(final StackScreen layoutManagerStackItem) {
		// Registering with the screen routes its resume, pause and destroy calls to this
		// container.
		layoutManagerStackItem.stateListeners.addListener(this);
	}

	@Override
	public void onCreate(final StackScreen layoutManagerStackItem) {
	}


	@Override
	public void onStart(final StackScreen layoutManagerStackItem) {
	}

	@Override
	public void onResume(final StackScreen layoutManagerStackItem) {
		// Screen resume and pause are passed on to the current SDK view, if there is one.
		AD adView = this.adView;
		if (adView != null) {
			BaseAdView baseAdView = (AdView) adView;
			baseAdView.resume();
		}
	}

	@Override
	public void onPause(final StackScreen layoutManagerStackItem) {
		AD adView = this.adView;
		if (adView != null) {
			BaseAdView baseAdView = (AdView) adView;
			baseAdView.pause();
		}
	}

	@Override
	public void onStop(final StackScreen layoutManagerStackItem) {
	}

	@Override
	public void onDestroy(final StackScreen layoutManagerStackItem) {
		// Destroying the screen disables the container for good, since this class only ever sets
		// disabled to true.
		disable();
	}

	/**
	 * Padding is bound on inner rather than on this view, and contentWidth subtracts both.
	 */
	public final void setPaddingLeft(Field2<Integer> paddingLeft) {
		ViewBindingsKt.setPaddingLeft(inner, paddingLeft);
	}


	public final void setPaddingRight(Field2<Integer> paddingRight) {
		ViewBindingsKt.setPaddingRight(inner, paddingRight);
	}


	public final void disable() {
		disabled = true;
		clearAd();
	}
}
