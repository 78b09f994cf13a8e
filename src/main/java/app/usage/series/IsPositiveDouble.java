/*
 * True only when the double is strictly greater than zero; ProgressStat2 applies it to the ratio
 * when no total-based check is produced. A null input fails on unboxing.
 */
package app.usage.series;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsPositiveDouble extends Lambda<Boolean> implements Function2<WorkContext, Double, Boolean> {
	public static final IsPositiveDouble INSTANCE = new IsPositiveDouble();

	public IsPositiveDouble() {
		super(2);
	}

	@Override
	public Boolean invoke(WorkContext $receiver, Double d) {
		double total = d;
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		return total > 0;
	}
}
