package app.ui.util;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import s3.a.a.e;

public final class TimeBeforeFunction extends Lambda implements Function1<e, Pair<? extends Boolean, ? extends e>> {
	public final e instant;
	public TimeBeforeFunction(e instant) {
		super(1);
		this.instant = instant;
	}
	@Override
	public Pair<Boolean, e> invoke(e now) {
		// True while instant is strictly later than now. The second element is the next refresh
		// time, and null stops refreshing.
		Boolean first = instant.compareTo(now) > 0;
		e second = now.I(instant) ? instant : null;
		return new Pair<>(first, second);
	}
}
