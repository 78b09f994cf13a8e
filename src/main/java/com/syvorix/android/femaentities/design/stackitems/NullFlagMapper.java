/*
 * Maps scroll to 2 when present and 1 when null. BaseStackItem uses the result as the hero image's
 * row count.
 */
package com.syvorix.android.femaentities.design.stackitems;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullFlagMapper extends Lambda<Integer> implements Function1<Float, Integer> {
	public static final NullFlagMapper INSTANCE = new NullFlagMapper();
	
	public NullFlagMapper() {
		super(1);
	}
	
	@Override
	public Integer invoke(Float it) {
		return it == null ? 1 : 2;
	}
}
