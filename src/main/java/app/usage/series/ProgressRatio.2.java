package app.usage.series;

import java.util.List;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Computes count / total from the loaded total (first item) and count (second item)
 */
public final class ProgressRatio extends Lambda<Double> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Double> {

	public ProgressRatio() {
		super(2);
	}

	@Override
	public Double invoke(WorkContext $receiver, List<? extends Loaded<? extends Object>> list) {
		Intrinsics.checkNotNullParameter($receiver, "$this$rawTransform");
		Intrinsics.checkNotNullParameter(list, "list");
		Object totalValue = list.get(0).value;
		long count = ((Number) list.get(1).value).longValue();
		long total = ((Number) totalValue).longValue();
		// Rejects a zero or negative total, so the division below never divides by zero.
		if (total <= 0L)
			throw new IllegalArgumentException("Total must be > 0; " + total + " given");
		if (count < 0L || count > total)
			throw new IllegalArgumentException("Count must be less or equal to total. " + count + " given");
		// Always within 0 to 1; e.g. count 3 of total 4 gives 0.75.
		return count / (double) total;
	}
}
