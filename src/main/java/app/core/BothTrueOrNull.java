package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.Instant;

/** Returns the fallback value only when both arguments are {@code true} */
public final class BothTrueOrNull extends Lambda<Instant> implements Function2<Boolean, Boolean, Instant> {
	public final Instant fallback;

	@Override
	public Instant invoke(Boolean p1, Boolean p2) {
		// Unboxing throws NullPointerException if either argument is null.
		boolean first = p1;
		boolean second = p2;
		return first && second ? fallback : null;
	}

	public BothTrueOrNull(Instant fallback) {
		super(2);
		this.fallback = fallback;
	}
}
