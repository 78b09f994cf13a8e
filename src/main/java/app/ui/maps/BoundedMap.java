package app.ui.maps;

import app.concurrent.IndexedIterable;
import app.concurrent.ValueIterableMap;

import java.util.Iterator;

/**
 * A {@link androidx.collection.ArrayMap} map whose values can be read by index.
 *
 * <p>Iterating over the values with {@link #iterator()} is not supported.
 */
public final class BoundedMap<K, V> extends androidx.collection.ArrayMap<K, V>
    implements ValueIterableMap<K, V>, IndexedIterable<V> {

  /**
   * Construct a bounded map.
   */
  public BoundedMap(int capacity) {
    super(capacity);
  }

  @Override public Iterable<V> iterateValues() {
    return this;
  }

  /**
   * Values are read by index through get(int). iterateValues returns this map, so its iterator
   * must not be used.
   */
  @Override public Iterator<V> iterator() {
    throw new UnsupportedOperationException();
  }

  @Override public final int size() {
    return super.size();
  }

  @Override public int size2() {
    return size();
  }

  @SuppressWarnings("unchecked")
  @Override public V get(int index) {
    // Keys and values alternate in the backing array, with each value in the odd slot after its
    // key: valueAt(2) reads slot 5.
    return (V) valueAt(index);
  }
}
