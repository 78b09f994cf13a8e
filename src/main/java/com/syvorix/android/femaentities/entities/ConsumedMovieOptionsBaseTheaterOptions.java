/*
 * Zero-argument function that returns the BASE_THEATER_OPTIONS instance by looking up one fixed
 * uid through ConsumedMovieOptions' Companion; BASE_THEATER_OPTIONS_LAZY wraps it.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConsumedMovieOptionsBaseTheaterOptions extends Lambda<ConsumedMovieOptions> implements Function0<ConsumedMovieOptions> {

	public static final ConsumedMovieOptionsBaseTheaterOptions INSTANCE = new ConsumedMovieOptionsBaseTheaterOptions();

	public ConsumedMovieOptionsBaseTheaterOptions() {
		// Arity 0, matching Function0.
		super(0);
	}

	@Override
	public final ConsumedMovieOptions invoke() {
		// Each call repeats the lookup; the Lazy that wraps this function keeps the first result.
		return ConsumedMovieOptions.COMPANION.getInstance("75e19252-532e-11ea-acf5-6xIRDXseTDYukqnIvYrVmEeQ");
	}

}
