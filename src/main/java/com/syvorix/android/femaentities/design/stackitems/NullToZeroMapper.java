/*
 * Passes a pager position through unchanged and substitutes 0 for null, giving the hero image a
 * non-null horizontal position.
 */
package com.syvorix.android.femaentities.design.stackitems;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullToZeroMapper extends Lambda<Float> implements Function1<Float, Float> {
	public static final NullToZeroMapper INSTANCE = new NullToZeroMapper();
	
	public NullToZeroMapper() {
		super(1);
	}
	
	@Override
	public Float invoke(Float it) {
		return it != null ? it : 0.0F;
	}
}
