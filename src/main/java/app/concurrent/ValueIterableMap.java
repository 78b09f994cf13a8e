package app.concurrent;

import java.util.Map;

/**
 * A map that allows iteration on values.
 */
public interface ValueIterableMap <K, V> extends Map<K, V>, kotlin.jvm.internal.markers.KMappedMarker {
     
     
     /**
      * Gets the iterable for the values (trying to avoid the creation of a set)
      */
     Iterable<V> iterateValues();
}
