/*
 * Compute function for TimelyFieldsState reporting whether the held instant is still later than
 * now.
 */
package app.ui.util;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Instant;

public final class TimeBeforeFunction extends Lambda<Pair<? extends Boolean, ? extends Instant>> implements Function1<Instant, Pair<? extends Boolean, ? extends Instant>> {
	public final Instant instant;
	public TimeBeforeFunction(Instant instant) {
		super(1);
		this.instant = instant;
	}
	@Override
	public Pair<Boolean, Instant> invoke(Instant now) {
		Boolean first = instant.compareTo(now) > 0;
		// Example: instant 10:00, now 09:59 gives (true, 10:00) and a recheck at 10:00; at 10:00
		// it gives (false, null), so no further tick is scheduled.
		Instant second = now.isBefore(instant) ? instant : null;
		return new Pair<>(first, second);
	}
}
