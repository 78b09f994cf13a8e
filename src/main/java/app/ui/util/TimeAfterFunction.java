package app.ui.util;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Instant;

public final class TimeAfterFunction extends Lambda<Pair<? extends Boolean, ? extends Instant>> implements Function1<Instant, Pair<? extends Boolean, ? extends Instant>> {
	public final Instant instant;
	public TimeAfterFunction(Instant instant) {
		super(1);
		this.instant = instant;
	}
	@Override
	public Pair<Boolean, Instant> invoke(Instant now) {
		// True once instant is not later than now, so equal times give true. The second
		// element means the same as in TimeBeforeFunction.
		Boolean first = instant.compareTo(now) <= 0;
		Instant second = now.isBefore(instant) ? instant : null;
		return new Pair<>(first, second);
	}
}
