/*
 * Picks one of four fixed durations from whether the previous and the next image signal are
 * Loaded.
 */
package app.ui.explore;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.image.request.ImageResult;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Transition duration in milliseconds, depending on whether the old and the new value are loaded
public final class DurationSelector extends Lambda<Long> implements Function2<Signal<? extends ImageResult>, Signal<? extends ImageResult>, Long> {
	public static final DurationSelector instance = new DurationSelector();

	public DurationSelector(){
		super(2);
	}

	@Override
	public Long invoke(Signal<? extends ImageResult> oldValue, Signal<? extends ImageResult> newValue) {
		Intrinsics.checkNotNullParameter(oldValue, "oldValue");
		Intrinsics.checkNotNullParameter(newValue, "newValue");
		// Loaded to Loaded gives 1500, Loaded to not loaded gives 20000, not loaded to Loaded
		// gives 0, and not loaded on both sides gives 1000.
		if(oldValue instanceof Loaded) {
			return newValue instanceof Loaded
				? 1500L
				: 20000L;
		} else {
			return newValue instanceof Loaded
				? 0L
				: 1000L;
		}
	}
}
