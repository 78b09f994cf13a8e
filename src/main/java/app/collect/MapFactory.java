/*
 * Builds small ArrayMap instances, either from one key and value or from a flat argument list read
 * as alternating keys and values.
 */
package app.collect;

public final class MapFactory {

    public static <K, V> ArrayMap<K, V> of(K key, V value) {
        ArrayMap<K, V> m = new ArrayMap<>(6);
        m.put(key, value);
        return m;
    }

    public static <K, V> ArrayMap<K, V> ofPairs(Object... objects) {
        if (objects.length % 2 != 0) {
            throw new IllegalArgumentException(
                "You must pass a even number of parameters!"
            );
        }
        // Capacity is the pair count, e.g. six arguments give capacity 3; a repeated key
        // overwrites its earlier value.
        ArrayMap map = new ArrayMap<K, V>(objects.length / 2);

        int n = objects.length;
        for (int i = 0; i < n; i += 2) {
            map.put(objects[i], objects[i + 1]);
        }
        return map;
    }

}
