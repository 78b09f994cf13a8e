package app.base.core.feature.common;

import app.data.async.Loaded;
import app.data.async.Signal;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * How long the slideshow waits before showing a new signal: a loaded slide is shown at once,
 * while a slide that is still loading (or failed) keeps the previous image for up to one slide
 * period.
 */
public final class SlideDelay extends Lambda<Long> implements Function2<Signal<?>, Signal<?>, Long> {

	public static final SlideDelay INSTANCE = new SlideDelay();

	/** The time one slide stays, in ms (the ticker period of the slideshow). */
	public static final long SLIDE_PERIOD = 6000L;

	public SlideDelay() {
		super(2);
	}

	@Override
	public Long invoke(Signal<?> previous, Signal<?> next) {
		return next instanceof Loaded ? 0L : SLIDE_PERIOD;
	}
}
