/*
 * Returns the largest value in the map, or 0.0 for an empty map. For values 3, 7 and 5 it gives 7,
 * and all-negative values give the largest negative rather than 0. CompositionStat compares the
 * result with zero to decide whether the stat is worth showing.
 */
package app.usage.series;

import java.util.Iterator;
import java.util.Map;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MaxValue extends Lambda<Double> implements Function2<WorkContext, Map<Double, ? extends Double>, Double> {
	public static final MaxValue INSTANCE = new MaxValue();

	public MaxValue() {
		super(2);
	}

	@Override
	public Double invoke(WorkContext $receiver, Map<Double, ? extends Double> map) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(map, "map");
		Iterator<? extends Double> iterator = map.values().iterator();
		Double max;
		if (!iterator.hasNext()) {
			max = null;
		} else {
			double value = iterator.next();
			while (iterator.hasNext())
				value = Math.max(value, iterator.next());
			max = value;
		}
		return max != null ? max : 0.0;
	}
}
