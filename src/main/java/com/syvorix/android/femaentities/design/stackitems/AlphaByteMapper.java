/*
 * Maps a progress fraction to an alpha byte that falls linearly from 255 at 0 to 127 at 1 ((1 −
 * 0.5) × 255 = 127.5, truncated).
 */
package com.syvorix.android.femaentities.design.stackitems;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AlphaByteMapper extends Lambda<Integer> implements Function1<Float, Integer> {
	public static final AlphaByteMapper INSTANCE = new AlphaByteMapper();
	
	public AlphaByteMapper() {
		super(1);
	}
	
	@Override
	public Integer invoke(Float progress) {
		return (int) ((1.0F - progress * 0.5F) * 255.0F);
	}
}
