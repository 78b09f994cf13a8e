package app.concurrent;

/**
 * An {@link Iterable} that has a size and can be accessed by index.
 */
public interface IndexedIterable <T> extends Iterable<T>, kotlin.jvm.internal.markers.KMappedMarker {
     /**
      * Element count, used together with get for index access.
      */
     int size2();
     T get(int index);
}
