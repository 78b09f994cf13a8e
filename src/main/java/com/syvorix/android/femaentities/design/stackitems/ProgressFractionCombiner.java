/*
 * Combines visual top and target into progress 1 − visualTop/target, clamped to [0, 1]. A null
 * input or a zero target gives 0, which avoids dividing by zero. For example, 150 of 600 gives
 * 0.75.
 */
package com.syvorix.android.femaentities.design.stackitems;

import app.util.ViewUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ProgressFractionCombiner extends Lambda<Float> implements Function2<Float, Integer, Float> {
	public static final ProgressFractionCombiner INSTANCE = new ProgressFractionCombiner();
	
	public ProgressFractionCombiner() {
		super(2);
	}
	
	@Override
	public Float invoke(Float visualTop, Integer targetVisualTop) {
		return targetVisualTop != null && targetVisualTop != 0 && visualTop != null ? ViewUtils.clamp(1.0F - visualTop / (float) targetVisualTop, 0.0F, 1.0F) : 0.0F;
	}
}
