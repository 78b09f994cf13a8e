/*
 * Zero-argument function that yields the EMPTY ConsumedEpisodeOptions by looking up one fixed uid
 * through the Companion; ConsumedEpisodeOptions wraps it in a lazy value.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConsumedEpisodeOptionsEmpty extends Lambda<ConsumedEpisodeOptions> implements Function0<ConsumedEpisodeOptions> {

	public static final ConsumedEpisodeOptionsEmpty INSTANCE = new ConsumedEpisodeOptionsEmpty();

	public ConsumedEpisodeOptionsEmpty() {
		// Arity 0 matches Function0.
		super(0);
	}

	@Override
	public final ConsumedEpisodeOptions invoke() {
		// Each call asks the Companion for this same uid; caching is left to the Lazy that wraps
		// this function.
		return ConsumedEpisodeOptions.COMPANION.getInstance("a94e5894-57ec-11ea-be6f-JR8BM7K6PZTUsm4qsilU1VGe");
	}

}
