package app.ui.maps;

import app.ui.dataflow.collect.factory.MapCreator;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map factory which determines what kind of map to create depending on the expected usage.
 *
 * This implementation uses a {@link BoundedMap} for unordered maps if the expected size is
 * between -1 and {@code capacity}.
 */
public final class MapFactory implements MapCreator {
  public final int capacity;

  public MapFactory(int capacity) {
    this.capacity = capacity;
  }

  /**
   * An expectedSize of -1 is accepted and clamped to 0. For example, with capacity 8, -1 gives
   * BoundedMap(0), 5 gives BoundedMap(5) and 10 gives a HashMap.
   */
  @SuppressWarnings("unchecked") @Override public <K, V> Map<K, V> create(int expectedSize, boolean requiresOrder) {
    // An ordered map is always a LinkedHashMap, whatever the expected size.
    if (requiresOrder) {
      return new LinkedHashMap();
    }
    if (-1 <= expectedSize && expectedSize <= capacity) {
      return new BoundedMap(Math.max(expectedSize, 0));
    } else {
      return new HashMap();
    }
  }
}
