package app.cache.memory;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Maps keys to values that are held through soft references. An entry whose value was garbage
 * collected is removed; {@link #cleanUp()} also reports the keys of collected values to the
 * eviction callback.
 *
 * @param <K> Type of the key
 * @param <V> Type of the value that is managed by reference
 */
public final class SoftReferenceCache<K, V> {
  /**
   * Each entry keeps its key, so a reference taken from the queue can be matched back to its map
   * entry.
   */
  public final HashMap<K, SoftEntry<K, V>> map;
  public final ReferenceQueue<V> queue;

  /**
   * Dispatch key evicted event
   */
  public final void cleanUp() {
    while (true) {
      // Only SoftEntry instances are registered with this queue, which is what makes the cast
      // hold.
      SoftEntry<K, V> entry = (SoftEntry<K, V>) queue.poll();
      if (entry == null) {
        break;
      }

      // A newer entry stored under the same key stays in the map and is not reported.
      SoftEntry<K, V> current = map.get(entry.key);
      if (current != null && current != entry) {
        continue;
      }

      // The callback runs before the entry is removed.
      onKeyEvicted.invoke(entry.key);
      map.remove(entry.key);
    }
  }

  /**
   * Called for each key evicted.
   */
  public final Function1<K, Unit> onKeyEvicted;

  public SoftReferenceCache(Function1<? super K, Unit> callback) {
    onKeyEvicted = (Function1<K, Unit>) callback;
    map = new HashMap<>();
    queue = new ReferenceQueue<>();
  }

  /**
   * Returns the value for {@code key}, or null if there is none or it was garbage collected,
   * in which case the entry is removed.
   */
  public final V get(K key) {
    V result = null;

    SoftEntry<K, V> entry = map.get(key);
    if (entry != null) {
      result = entry.get();

      // The entry is removed here without calling the callback. The cleared reference stays
      // registered with the queue, so cleanUp() may still report its key.
      if (null == result) // GC'd
      {
        map.remove(key);
      }
    }

    return result;
  }

  /**
   * Stores {@code value} under {@code key}, replacing any previous entry.
   */
  public final void put(K key, V value) {
    map.put(key, new SoftEntry<>(key, value, queue));
  }

  /**
   * Drops every entry. References already queued are discarded too, so cleanUp() reports none
   * of the dropped keys.
   */
  public final void clear() {
    while (queue.poll() != null) {
    }
    map.clear();
  }

  /**
   * A SoftReference that retains a key.
   * @param <K> Type of the key
   * @param <V> Type of the value that is managed by reference
   */
  public static final class SoftEntry<K, V> extends SoftReference<V> {
    public final K key;

    public SoftEntry(K key, V value, ReferenceQueue<? super V> queue) {
      super(value, queue);
      this.key = key;
    }
  }
}
