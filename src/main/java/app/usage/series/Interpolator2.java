package app.usage.series;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Maps a key to a value by linear interpolation between the nearest entries; outside the key range
 * it returns the edge value.
 */
public final class Interpolator2 extends Lambda<Double> implements Function1<Double, Double> {
	public final Ref.ObjectRef entries;

	public Interpolator2(Ref.ObjectRef entries) {
		super(1);
		this.entries = entries;
	}

	@Override
	public Double invoke(Double d) {
		double target = d;
		//We first find the closest entries to the target so we can interpolate
		Map.Entry<Double, Double> closestBefore = null, closestAfter = null;
		for (Map.Entry<Double, Double> e : (List<Map.Entry<Double, Double>>) entries.element) {
			final double k = e.getKey();
			if (k <= target && (closestBefore == null || closestBefore.getKey() < k))
				closestBefore = e;
			if (k >= target && (closestAfter == null || closestAfter.getKey() > k))
				closestAfter = e;
		}
		if (closestBefore == null) {
			//There is no value before the given one, we return the first value
			Intrinsics.checkNotNull(closestAfter);
			return closestAfter.getValue();
		} else if (closestAfter == null || closestBefore.equals(closestAfter)) {
			//There is no value after the given one, or the closestAfter is exactly the given value
			return closestBefore.getValue();
		} else {
			//We have both closestBefore and closestAfter, we can interpolate
			double ratio = (target - closestBefore.getKey()) / (closestAfter.getKey() - closestBefore.getKey());
			return (1 - ratio) * closestBefore.getValue() + (ratio * closestAfter.getValue());
		}
	}
}
