/*
 * Unboxes and reboxes a Boolean, so true and false pass through unchanged; a null argument throws
 * NullPointerException at booleanValue(), unlike NotFalseMapper.
 */
package com.syvorix.android.moviesfad.screen;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanValueMapper extends Lambda<Boolean> implements Function1<Boolean, Boolean>{

	public static final BooleanValueMapper INSTANCE = new BooleanValueMapper();

	public BooleanValueMapper(){
		super(1);
	}

	@Override
	public Boolean invoke(Boolean aBoolean) {
		return aBoolean.booleanValue();
	}

}
