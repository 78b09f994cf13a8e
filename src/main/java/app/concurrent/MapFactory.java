package app.concurrent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The factory for all the maps.
 */
public final class MapFactory {
     
     public interface Creator {
          <K, V> Map<K, V> create(final int minCapacity, final boolean ordered);
     }
     
     public static final MapFactory instance = new MapFactory();
     /**
      * Replaceable global creator. The default ignores minCapacity and keeps insertion order only
      * when ordered is true.
      */
     public static Creator mapProvider = new Creator() {
          @Override public <K, V> Map<K, V> create(final int minCapacity, final boolean ordered) {
               return ordered ? new LinkedHashMap<K, V>() : new HashMap<K, V>();
          }
     };
}
