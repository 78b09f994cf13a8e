/*
 * Groups several values under one key by keeping a HashMap from each key to an ArrayList that put
 * creates on first use and appends to afterwards, while readers get unmodifiable views.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiMap<K, V> {

    public final Map<K, List<V>> map;

    public MultiMap() {
        map = new HashMap<K, List<V>>();
    }

    public MultiMap(int capacity) {
        map = new HashMap<K, List<V>>(capacity);
    }

    public void put(K key, V value) {
        List<V> l = map.get(key);
        if (l == null) {
            l = new ArrayList<V>();
            map.put(key, l);
        }
        l.add(value);
    }

    public List<V> get(K key) {
        // An absent key throws instead of giving an empty list; a key is present once any value
        // has been put under it.
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException("key not found");
        }
        // The view is backed by the stored list, so later puts to the same key show through it.
        return Collections.unmodifiableList(map.get(key));
    }

    public Set<K> keySet() {
        return Collections.unmodifiableSet(
                map.keySet()
        );
    }

}
