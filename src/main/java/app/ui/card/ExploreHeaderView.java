/*
 * Builds the explore screen's header in a FrameLayout: a parallax image band, a full-size overlay
 * view and a centered title. The image arrives later through setImage and is bound together with
 * the blur transformation held in itemsState.
 */
package app.ui.card;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.async.Observable;
import app.dataflow.operators.ParcelUtil;
import app.util.ViewUtils;
import app.image.request.Image2;
import app.image.transform.BlurTransformation;
import app.image.transform.IgnoreTransformation;
import fema.moviesfad.R;
import app.ui.aspectratio.ParallaxView;
import app.ui.util.Dimens;
import f.a.a.i.animation.TransitionUtils;
import view.binding.ViewBindingsKt;
import data.result.transform.FlowKt;

public final class ExploreHeaderView extends FrameLayout implements TransitionUtils.Opaquable {

	public final ParallaxView parallaxHeader;
	/**
	 * Constant observable wrapping one blur transformation, built once per header and passed with
	 * every image bound.
	 */
	public final Observable<IgnoreTransformation> itemsState;

	/**
	 * Reports the header as always opaque to TransitionUtils.
	 */
	@Override
	public boolean isOpaque() {
		return true;
	}

	public ExploreHeaderView(RecyclerView recyclerView) {
		super(recyclerView.getContext());
		BlurTransformation blur = new BlurTransformation(this.getContext(), 10, 2, 0.0F, 8);
		this.itemsState = FlowKt.attributeOfValue(new IgnoreTransformation(blur));
		int inset = Dimens.DP24;
		int insetTopBottom = Dimens.DP40;
		// Only top and bottom get the 40 dp inset; the image band spans the full width.
		this.setPadding(0, insetTopBottom, 0, insetTopBottom);
		this.parallaxHeader = new ParallaxView(this.getContext());
		// The recycler view passed in becomes the parallax reference parent.
		this.parallaxHeader.setParallaxRelativeParent(recyclerView);
		this.addView(this.parallaxHeader, LayoutParams.MATCH_PARENT, Dimens.dpToPx(128));
		View filter = new View(this.getContext());
		filter.setBackgroundColor(1073741824);
		// Added after the image so it draws over it, and before the title so the title stays on
		// top.
		this.addView(filter, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		TextView label = new TextView(this.getContext(), null, android.R.attr.textAppearanceLarge);
		label.setText(R.string.everyfad_common_explore);
		ViewBindingsKt.setTextColor(label, ParcelUtil.findOrCreateField(-1));
		label.setGravity(Gravity.CENTER);
		label.setPadding(inset, inset, inset, inset);
		this.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public final void setImage(Observable<? extends Image2> image) {
		ViewUtils.bindImage(this.parallaxHeader, image, this.itemsState);
	}
}
