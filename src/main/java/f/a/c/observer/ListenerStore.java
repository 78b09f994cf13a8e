package f.a.c.observer;

import java.util.Map;

/**
 * Exposes the backing map so ListenerMapUtils can lock and edit it.
 */
public interface ListenerStore extends ObserverRegistry {
  Map<Object, ListenerHolder<?>> getListeners();
}
