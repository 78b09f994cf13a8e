/*
 * Orders elements by a selected key, largest first.
 */
package app.ui.datetime2;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class KeyComparator<T> implements Comparator<T> {
	public final Function1 keySelector;

	public KeyComparator(Function1 keySelector) {
		this.keySelector = keySelector;
	}

	// Descending order of the selected keys
	@Override
	public final int compare(T v1, T v2) {
		// For keys 9 (v1) and 5 (v2) this is compareValues(5, 9), which is negative, so v1 sorts
		// first. A null key counts as smallest and so sorts last.
		return ComparisonsKt.compareValues((Comparable) this.keySelector.invoke(v2), (Comparable) this.keySelector.invoke(v1));
	}
}
