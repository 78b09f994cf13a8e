/*
 * Orders Map.Entry objects by their Double keys with Kotlin's compareValues, which puts a null key
 * before any non-null one.
 */
package app.usage.series;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

/**
 * Compares map entries by their keys
 */
public final class ByKeyComparator<T> implements Comparator<T> {

	@Override
	public final int compare(T e1, T e2) {
		return ComparisonsKt.compareValues(((Map.Entry<Double, ?>)e1).getKey(), ((Map.Entry<Double, ?>) e2).getKey());
	}
}
