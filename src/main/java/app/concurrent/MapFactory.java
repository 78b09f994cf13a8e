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
     public static final Companion Companion = new Companion();

     /**
      * Static access to the global creator.
      */
     public static final class Companion {
          private Companion() {
          }

          /** A new map from mapProvider; minCapacity may be -1 when no size can be guessed. */
          public <K, V> Map<K, V> newMap(final int minCapacity, final boolean ordered) {
               return mapProvider.create(minCapacity, ordered);
          }
     }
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
