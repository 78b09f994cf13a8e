/*
 * Passes a page count through unchanged and substitutes 1 for null, so the hero image gets a
 * non-null column count.
 */
package com.syvorix.android.femaentities.design.stackitems;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullToOneMapper extends Lambda<Integer> implements Function1<Integer, Integer> {
	public static final NullToOneMapper INSTANCE = new NullToOneMapper();
	
	public NullToOneMapper() {
		super(1);
	}
	
	@Override
	public Integer invoke(Integer it) {
		return it != null ? it : 1;
	}
}
