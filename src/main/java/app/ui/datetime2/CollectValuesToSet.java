/*
 * Merges every value set of a map into one LinkedHashSet, keeping first-seen order and dropping
 * duplicates.
 */
package app.ui.datetime2;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectValuesToSet extends Lambda implements Function1 {
	public static final CollectValuesToSet INSTANCE = new CollectValuesToSet();

	public CollectValuesToSet() {
		super(1);
	}

	@Override
	public Object invoke(Object o) {
		Map map = (Map) o;
		Intrinsics.checkNotNullParameter(map, "it");
		// For value sets {1, 2} and {2, 3} the result is {1, 2, 3}; an empty map gives an empty
		// set.
		Iterable values = map.values();
		LinkedHashSet result = new LinkedHashSet<>();
		// Union of all value sets
		for (Set valueSet : (Iterable<Set>) values) {
			CollectionsKt.addAll(result, valueSet);
		}
		return result;
	}
}
