/*
 * Builds a map from a set of map entries. Each entry keeps its key, and its value is the given
 * function's result for that entry. MapBuilder fills this role as the combiner in
 * ConsumedUserMapper.
 */
package app.ui.datetime2;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.data.async.WorkContext;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapBuilder extends Lambda implements Function3 {
	public static final MapBuilder INSTANCE = new MapBuilder();

	public MapBuilder() {
		super(3);
	}

	@Override
	public Object invoke(Object o1, Object o2, Object o3) {
		WorkContext receiver = (WorkContext) o1;
		Iterable c = (Set) o2;
		Function1 t = (Function1) o3;
		Intrinsics.checkNotNullParameter(receiver, "$receiver");
		Intrinsics.checkNotNullParameter(c, "c");
		Intrinsics.checkNotNullParameter(t, "t");
		// The capacity is derived from the entry count and raised to at least 16, so even an empty
		// or three-entry set starts with capacity 16.
		int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(c, 10));
		int initialCapacity = capacity < 16 ? 16 : capacity;
		// A LinkedHashMap keeps the keys in the order the set yields its entries.
		HashMap map = new LinkedHashMap<>(initialCapacity);
		for (Map.Entry entry : (Iterable<Map.Entry>) c) {
			map.put(entry.getKey(), t.invoke(entry));
		}
		return map;
	}
}
