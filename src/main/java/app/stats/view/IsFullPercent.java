/*
 * Tells whether a ratio is exactly 0.0 or exactly 1.0, so 0.5 gives false; ProgressStatView uses
 * it to show the logo over the ring only at those two ends.
 */
package app.stats.view;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsFullPercent extends Lambda<Boolean> implements Function2<WorkContext, Double, Boolean> {
	public static final IsFullPercent INSTANCE = new IsFullPercent();

	public IsFullPercent() {
		super(2);
	}

	@Override
	public Boolean invoke(WorkContext $receiver, Double t) {
		double e = t;
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		return e == 0 || e == 1.0;
	}
}
