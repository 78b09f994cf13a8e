/*
 * A placeholder view that takes the size of the current banner's AdView and, before every draw,
 * publishes its own position relative to the window's content frame in topPosition and
 * leftPosition. PositionUpdater reacts to banner and size changes by updating the fallback size
 * and requesting layout up the parent chain, so onMeasure runs again. Detaching clears both
 * positions to null.
 */
package app.ads.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.field.MutableState;
import kotlin.math.MathKt;
import kotlin.jvm.internal.Ref;
import app.util.ViewUtils;

public final class BannerPositionView extends View implements ViewTreeObserver.OnPreDrawListener {
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnPreDrawListener(this);
	}


	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeOnPreDrawListener(this);
		topPosition.setValue(null);
		leftPosition.setValue(null);
	}

	public final MutableField<Integer> topPosition = new MutableState<>(null);
	public final MutableField<Integer> leftPosition = new MutableState<>(null);

	public final Field2<Integer> getTopPosition() {
		return topPosition;
	}

	public final Field2<Integer> getLeftPosition() {
		return leftPosition;
	}

	public final float[] parallax = new float[2];

	/**
	 * Sums the X and Y of this view and of each parent up to, but not including, the content
	 * frame, e.g. a y of 20 inside a group at y 100 gives 120; the same array is reused on every
	 * call.
	 */
	private float[] getParallax() {
		parallax[0] = getX();
		parallax[1] = getY();
		ViewParent p = getParent();
		while (p instanceof ViewGroup) {
			ViewGroup pp = (ViewGroup) p;
			if (pp.getId() == android.R.id.content) break;
			parallax[0] += pp.getX();
			parallax[1] += pp.getY();
			p = p.getParent();
		}
		return parallax;
	}

	public int fallbackWidth;
	public int fallbackHeight;

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		AdContainerView<?> container = bannerView.getValue();
		View adView = (container == null) ? null : container.getAdView();
		if (adView == null) {
			setMeasuredDimension(0, 0);
		} else {
			// An unspecified mode puts no cap on the size.
			int pw = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? (Integer.MAX_VALUE) : MeasureSpec.getSize(widthMeasureSpec);
			int ph = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? (Integer.MAX_VALUE) : MeasureSpec.getSize(heightMeasureSpec);

			// Width falls back from laid-out to measured to the size last reported by the banner
			// container, and the result is capped by the spec, e.g. widths 0, 0 and 1048 under an
			// at-most 720 spec give 720.
			int w = adView.getWidth();
			if (w == 0) w = adView.getMeasuredWidth();
			if (w == 0) w = fallbackWidth;

			int h = adView.getHeight();
			if (h == 0) h = adView.getMeasuredHeight();
			if (h == 0) h = fallbackHeight;

			setMeasuredDimension(Math.min(pw, w), Math.min(ph, h));
		}
	}

	public BannerPositionView(Context context, Field2<? extends AdContainerView<?>> bannerView) {
		super(context);
		this.bannerView = (Field2<AdContainerView<?>>) (Field2) bannerView;
		// lastAd is shared across calls of the one PositionUpdater, so it can tell a new banner
		// apart from a size change of the same banner.
		Ref.ObjectRef<AdContainerView<?>> lastAd = new Ref.ObjectRef<>();
		lastAd.element = null;
		ViewUtils.observe(this, this.bannerView.flatMap(SizePairMapper.INSTANCE), new PositionUpdater(lastAd));
	}

	@Override
	public boolean onPreDraw() {
		getParallax();
		topPosition.setValue(MathKt.roundToInt(parallax[1]));
		leftPosition.setValue(MathKt.roundToInt(parallax[0]));
		// Returning true lets the draw go ahead.
		return true;
	}


	/**
	 * Requests layout on this view and every ancestor so the whole chain measures again with the
	 * new fallback size.
	 */
	public static final void requestLayoutUp(BannerPositionView v) {
		v.requestLayout();
		ViewParent p = v.getParent();
		while (p != null) {
			p.requestLayout();
			p = p.getParent();
		}
	}


	public final Field2<AdContainerView<?>> bannerView;
}
