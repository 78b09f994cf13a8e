package app.base.core.feature.common;

import android.view.View;

import app.cache.memory.ImageViewExtensions;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.image.request.Image2;
import app.image.request.ImageResult;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Maps each load result of the slideshow: a slide with no image (no list has one) shows the
 * fallback image, loaded for the same view without a transformation.
 */
public final class SlideImageMapper extends Lambda<Observable<? extends ImageResult>> implements Function2<WorkContext, ImageResult, Observable<? extends ImageResult>> {

	public final Observable<Image2> fallback;
	public final View view;

	public SlideImageMapper(Observable<Image2> fallback, View view) {
		super(2);
		this.fallback = fallback;
		this.view = view;
	}

	@Override
	public Observable<? extends ImageResult> invoke(WorkContext context, ImageResult result) {
		if (result != null) {
			return FlowKt.attributeOfValue(result);
		}
		return ImageViewExtensions.toResult(fallback, view, ConstantValueState.NULL_STATE, null);
	}
}
