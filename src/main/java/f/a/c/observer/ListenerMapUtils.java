/*
 * Static put, remove and conditional-remove operations on a ListenerStore's map. Each runs under
 * that map's monitor and returns the holder it displaced or removed, or null.
 */
package f.a.c.observer;

import kotlin.jvm.internal.Intrinsics;

public final class ListenerMapUtils {
  public static final ListenerHolder<?> putIntoMap(ListenerStore listenerStore, Object key, ListenerHolder<?> listenerHolder) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    Intrinsics.checkParameterIsNotNull(listenerHolder, "listenerHolder");
    ListenerHolder prevListenerHolder;
    synchronized (listenerStore.getListeners()) {
      // Putting over an existing key returns the old holder, so the caller can detach it.
      prevListenerHolder = (ListenerHolder)listenerStore.getListeners().put(key, listenerHolder);
    }

    return prevListenerHolder;
  }

  public static final ListenerHolder<?> removeFromMap(ListenerStore listenerStore, Object key) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    ListenerHolder prevListenerHolder;
    synchronized (listenerStore.getListeners()) {
      prevListenerHolder = (ListenerHolder)listenerStore.getListeners().remove(key);
    }

    return prevListenerHolder;
  }

  public static final ListenerHolder<?> removeIfMatches(ListenerStore listenerStore, Object key, ListenerHolder<?> listenerHolder) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    Intrinsics.checkParameterIsNotNull(listenerHolder, "listenerHolder");
    synchronized (listenerStore.getListeners()) {
      // Compared by identity: the entry is removed and returned only while key maps to this exact
      // holder; otherwise the map is unchanged and null is returned.
      if ((ListenerHolder)listenerStore.getListeners().get(key) == listenerHolder) {
        return (ListenerHolder)listenerStore.getListeners().remove(key);
      }
    }
    return null;
  }
}
