package app.collect;

import java.util.Map;
import java.util.Set;

import k3.f.h;

import kotlin.Unit;

public class ArrayMap<K, V> extends k3.f.a<K, V> {

    public ArrayMap() { }
    public ArrayMap(int capacity) {
        super(capacity);
    }

    /**
     * Every entry goes through putEntry, so a subclass can intercept each one.
     */
    @Override
    public void putAll(Map from) {
        // grow once, then copy every entry through putEntry
        int size = this.n;
        this.d(from.size() + size);
        // ArrayMap sources are read by index, which avoids creating an entry set.
        if (from instanceof ArrayMap) {
            int count = from.size();
            for (int i = 0; i < count; i++) {
                h other = (ArrayMap) from;
                putEntry((K) other.s(i), (V) other.x(i));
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
