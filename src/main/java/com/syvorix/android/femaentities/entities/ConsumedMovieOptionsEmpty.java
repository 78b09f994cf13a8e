/*
 * Zero-argument function that returns the EMPTY ConsumedMovieOptions by looking up a fixed uid
 * through the Companion; EMPTY_LAZY calls it only once.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConsumedMovieOptionsEmpty extends Lambda<ConsumedMovieOptions> implements Function0<ConsumedMovieOptions> {

	public static final ConsumedMovieOptionsEmpty INSTANCE = new ConsumedMovieOptionsEmpty();

	public ConsumedMovieOptionsEmpty() {
		// Arity 0 matches Function0's argument count.
		super(0);
	}

	@Override
	public final ConsumedMovieOptions invoke() {
		// The uid differs from the one for base theater options, so EMPTY is a separate instance.
		return ConsumedMovieOptions.COMPANION.getInstance("c8b67f73-531f-11ea-acf5-5qmGo6tz8W5i8OMUDSUuwmu5");
	}

}
