/*
 * Builds the hero image for a toolbar stack item and binds its look to fields of the superclass.
 * newPrimaryView supplies the view from createHeroView, and onPrimaryViewDetached hands the old
 * view to the onPreviousHeroImage hook. createHeroView feeds visualTop, targetVisualTop, scroll,
 * pagerPosition and pageCount through the mapper objects to set the image's saturation, alpha,
 * rows, position and columns.
 */
package com.syvorix.android.femaentities.design.stackitems;

import android.content.Context;
import android.view.View;

import app.ui.theme.ViewFactories;
import app.ui.stack2.StackManager;
import app.ui.widget.MatrixImageView;
import app.ui.widget.WrappedViewLayout;
import app.ui.util.Dimens;

import app.dataflow.Field2;
import app.dataflow.operators.ParcelUtil;

import view.binding.BindingKeys;
import view.binding.ViewProperty;
import view.binding.ViewStatesKt;
import app.view.binding.ImageAlphaGetter;
import app.view.binding.ImageAlphaSetter;

import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;

/*
 * Base stack item that shows a hero image, whose saturation, alpha and position
 * follow the visual top and the scroll of the content.
 */
public abstract class BaseStackItem<C extends View> extends ToolbarStackItem {
	
	
	public BaseStackItem(StackManager layoutStackManager) {
		super(layoutStackManager);
	}
	
	
	// Hook for subclasses, does nothing by default
	public void onPreviousHeroImage(WrappedViewLayout<? extends MatrixImageView> previousHeroImage) {
	}
	
	@Override
	public View newPrimaryView() {
		return this.createHeroView();
	}
	
	@Override
	public void onPrimaryViewDetached(View previousPrimaryView) {
		// The cast holds only while the primary view comes from createHeroView, which always
		// returns a WrappedViewLayout.
		this.onPreviousHeroImage((WrappedViewLayout) previousPrimaryView);
	}
	
	
	public WrappedViewLayout<? extends MatrixImageView> createHeroView() {
		Context context = getContext();
		WrappedViewLayout<MatrixImageView> wrappedLayout = new WrappedViewLayout<>(context);
		Context context1 = getContext();
		PrefetchViewFactory imageFx = ViewFactories.getImageFX(ViewFactoryKt.fromContext(context1));
		ViewFactoryProvider receiver = imageFx.viewCreator;
		// The factory's creator makes the image, the spacings are set, and only then does the
		// factory's action run on the view.
		Object newInstance = imageFx.creator.invoke(receiver.context);
		MatrixImageView view = (MatrixImageView) newInstance;
		view.verticalSpacing.setValue(Dimens.dpToPx(128));
		view.horizontalSpacing.setValue(Dimens.standardSpacing);
		receiver.action.invoke(view);
		wrappedLayout.setWrappedView(view);
		// Example: visualTop 300 and targetVisualTop 600 give progress 0.5, so saturation is 1 −
		// 0.5 × 0.6 = 0.7 and alpha is (1 − 0.25) × 255, truncated to 191.
		Field2 progressFraction = ParcelUtil.combineTwoFields(visualTop, targetVisualTop, ProgressFractionCombiner.INSTANCE);
		view.saturation.bindTo(progressFraction.map(FadeOutMapper.INSTANCE));
		Field2 imageAlpha = progressFraction.map(AlphaByteMapper.INSTANCE);
		// Alpha is registered as a view state under the ALPHA key with its own getter and setter,
		// not through bindTo.
		ViewStatesKt.states(view).setState(BindingKeys.ALPHA, ViewProperty.create(BindingKeys.ALPHA, imageAlpha, ImageAlphaGetter.INSTANCE, ImageAlphaSetter.INSTANCE));
		// Rows are 1 while scroll is null and 2 otherwise, and the vertical position eases toward
		// 1 as scroll grows.
		view.rows.bindTo(scroll.map(NullFlagMapper.INSTANCE));
		view.verticalPosition.bindTo(scroll.map(EaseOutMapper.INSTANCE));
		// With null values the horizontal position falls back to 0 and the column count to 1.
		view.horizontalPosition.bindTo(pagerPosition.map(NullToZeroMapper.INSTANCE));
		view.columns.bindTo(pageCount.map(NullToOneMapper.INSTANCE));
		return wrappedLayout;
	}
}
