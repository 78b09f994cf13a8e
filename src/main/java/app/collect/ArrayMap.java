/*
 * Extends the androidx array-backed map so bulk copies grow storage once and then send each entry
 * through putEntry; a source of this same ArrayMap type is read by index rather than through its
 * entry set.
 */
package app.collect;

import java.util.Map;
import java.util.Set;

import androidx.collection.SimpleArrayMap;

import kotlin.Unit;

public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> {

    public ArrayMap() { }
    public ArrayMap(int capacity) {
        super(capacity);
    }

    @Override
    public void putAll(Map from) {
        // grow once, then copy every entry through putEntry
        int size = this.size();
        // Reserves room for the case where no key overlaps, so the copy loop needs no further
        // growth; duplicate keys only leave spare capacity.
        this.ensureCapacity(from.size() + size);
        if (from instanceof ArrayMap) {
            int count = from.size();
            for (int i = 0; i < count; i++) {
                SimpleArrayMap other = (ArrayMap) from;
                putEntry((K) other.keyAt(i), (V) other.valueAt(i));
            }
        } else {
            for (Map.Entry entry : (Set<Map.Entry>) from.entrySet()) {
                putEntry((K) entry.getKey(), (V) entry.getValue());
            }
        }
    }

    /**
     * @see #putAll(Map)
     */
    public Unit putEntry(K key, V value) {
        put(key, value);
        return null;
    }

}
