/*
 * Maps scroll to 1 − 1/√(scroll/1600dp + 1): 0 at no scroll, about 0.29 at 1600dp, nearing 1
 * beyond; null gives 0.
 */
package com.syvorix.android.femaentities.design.stackitems;

import app.ui.util.Dimens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EaseOutMapper extends Lambda<Float> implements Function1<Float, Float> {
	public static final EaseOutMapper INSTANCE = new EaseOutMapper();
	
	public EaseOutMapper() {
		super(1);
	}
	
	@Override
	public Float invoke(Float scroll) {
		return scroll == null ? 0.0F : (float) (1.0D - 1.0D / Math.sqrt((double) (scroll / Dimens.dpToPx(1600)) + 1.0D));
	}
}
