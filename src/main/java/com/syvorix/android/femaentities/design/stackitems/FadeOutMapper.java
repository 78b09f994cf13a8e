/*
 * Turns progress into a factor that falls linearly from 1 at 0 to 0.4 at 1. For example, 0.5 gives
 * 0.7.
 */
package com.syvorix.android.femaentities.design.stackitems;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FadeOutMapper extends Lambda<Float> implements Function1<Float, Float> {
	public static final FadeOutMapper INSTANCE = new FadeOutMapper();
	
	public FadeOutMapper() {
		super(1);
	}
	
	@Override
	public Float invoke(Float progress) {
		return 1.0F - progress * 0.6F;
	}
}
