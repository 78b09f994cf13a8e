package app.ui.util;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import s3.a.a.e;

public final class TimeAfterFunction extends Lambda implements Function1<e, Pair<? extends Boolean, ? extends e>> {
	public final e instant;
	public TimeAfterFunction(e instant) {
		super(1);
		this.instant = instant;
	}
	@Override
	public Pair<Boolean, e> invoke(e now) {
		// True once instant is strictly earlier than now, so equal times give false. The second
		// element means the same as in TimeBeforeFunction.
		Boolean first = instant.compareTo(now) < 0;
		e second = now.I(instant) ? instant : null;
		return new Pair<>(first, second);
	}
}
