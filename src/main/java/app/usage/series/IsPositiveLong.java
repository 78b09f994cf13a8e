/*
 * True only when the long is strictly greater than zero, so a zero total makes a ProgressStat2
 * inactive. Unboxing makes a null input throw a NullPointerException.
 */
package app.usage.series;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsPositiveLong extends Lambda<Boolean> implements Function2<WorkContext, Long, Boolean> {
	public static final IsPositiveLong INSTANCE = new IsPositiveLong();

	public IsPositiveLong() {
		super(2);
	}

	@Override
	public Boolean invoke(WorkContext $receiver, Long t) {
		long total = t;
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		return total > 0;
	}
}
