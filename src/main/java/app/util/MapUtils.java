/*
 * Builds a LinkedHashMap from one to four key-value pairs. Each overload calls the one with a pair
 * fewer and then puts the last pair, so iteration follows argument order. A repeated key keeps its
 * first position but takes the later value: map("a", 1, "a", 2) is {a=2}.
 */
package app.util;

import java.util.LinkedHashMap;

/**
 * Maps built from their keys and values, in the given order.
 */
public final class MapUtils {

	private MapUtils() {
	}

	public static <K, V> LinkedHashMap<K, V> map(K key1, V value1) {
		LinkedHashMap<K, V> map = new LinkedHashMap<>();
		map.put(key1, value1);
		return map;
	}

	public static <K, V> LinkedHashMap<K, V> map(K key1, V value1, K key2, V value2) {
		LinkedHashMap<K, V> map = map(key1, value1);
		map.put(key2, value2);
		return map;
	}

	public static <K, V> LinkedHashMap<K, V> map(K key1, V value1, K key2, V value2, K key3, V value3) {
		LinkedHashMap<K, V> map = map(key1, value1, key2, value2);
		map.put(key3, value3);
		return map;
	}

	public static <K, V> LinkedHashMap<K, V> map(K key1, V value1, K key2, V value2, K key3, V value3, K key4, V value4) {
		LinkedHashMap<K, V> map = map(key1, value1, key2, value2, key3, value3);
		map.put(key4, value4);
		return map;
	}
}
