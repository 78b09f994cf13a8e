/*
 * True only for a strictly positive double, so 0.0 and negatives give false; CompositionStat
 * applies it to the maximum value to decide whether the stat is worth showing.
 */
package app.usage.series;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsAboveZero extends Lambda<Boolean> implements Function2<WorkContext, Double, Boolean> {
	public static final IsAboveZero INSTANCE = new IsAboveZero();

	public IsAboveZero() {
		super(2);
	}

	@Override
	public Boolean invoke(WorkContext $receiver, Double d) {
		double total = d;
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		return total > 0;
	}
}
