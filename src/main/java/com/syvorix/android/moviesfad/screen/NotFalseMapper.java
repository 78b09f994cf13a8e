/*
 * This maps values read from the preference in MovieStatsStackItem. Intrinsics.areEqual tolerates
 * null, so only a boxed false produces false.
 */
package com.syvorix.android.moviesfad.screen;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps null and true to true, false to false.
 */
public final class NotFalseMapper extends Lambda<Boolean> implements Function1<Boolean, Boolean>{

	public static final NotFalseMapper INSTANCE = new NotFalseMapper();

	public NotFalseMapper(){
		super(1);
	}

	@Override
	public Boolean invoke(Boolean b) {
		return !Intrinsics.areEqual(b, false);
	}

}
