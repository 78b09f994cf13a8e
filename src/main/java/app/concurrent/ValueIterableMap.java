package app.concurrent;

import java.util.Map;

/**
 * A map that allows iteration on values.
 */
public interface ValueIterableMap <K, V> extends Map<K, V>, p3.u.c.x.a {
     
     
     /**
      * Gets the iterable for the values (trying to avoid the creation of a set)
      */
     Iterable<V> iterateValues();
}
