/*
 * Lets a registry supply only its listener map and inherit every other ObserverRegistry member as
 * a default built from ListenerMapUtils and ObserverHelpers. The defaults report not sticky and
 * always active, and they check no lifecycle state. LifecycleRegistry overrides most of them to
 * add its flags, snapshot cache and destroyed checks.
 */
package f.a.c.observer;

import app.dataflow.Field2;
import java.util.Map;
import java.util.concurrent.Executor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ListenerStore extends ObserverRegistry {
  Map<Object, ListenerHolder<?>> getListeners();

  /*
   * The registry members over the backing map, as the Java stores spell them out. A store only
   * has to give its map.
   */

  @Override
  default boolean isSticky() {
    return ObserverHelpers.defaultIsSticky(this);
  }

  @Override
  default boolean isActive() {
    return ObserverHelpers.defaultIsActive(this);
  }

  @Override
  default ListenerHolder<?> removeListener(Object key) {
    return ListenerMapUtils.removeFromMap(this, key);
  }

  @Override
  default ObserverRegistry withExecutor(Executor executor) {
    return ObserverHelpers.wrapWithExecutor(this, executor);
  }

  @Override
  default <T> ListenerHolder<T> observe(Field2<? extends T> field, Object key, boolean callImmediately,
      Function1<? super T, Unit> callback) {
    return ObserverHelpers.observe(this, field, key, callImmediately, callback);
  }

  @Override
  default <T> ListenerHolder<T> observeLatest(Field2<? extends T> field, Function1<? super T, Unit> callback) {
    return ObserverHelpers.observeLatest(this, field, callback);
  }

  @Override
  default <T> ListenerHolder<T> observeWithoutKey(Field2<? extends T> field, boolean callImmediately,
      Function1<? super T, Unit> callback) {
    return ObserverHelpers.observeWithoutKey(this, field, callImmediately, callback);
  }

  @Override
  default ListenerHolder<?> replaceListener(Object key, ListenerHolder<?> listenerHolder) {
    // Removes rather than replaces: the key is dropped only while it maps to this holder, which is
    // how ObserverEntry.detachFromOwner unregisters itself.
    return ListenerMapUtils.removeIfMatches(this, key, listenerHolder);
  }

  @Override
  default ListenerHolder<?> putListener(Object key, ListenerHolder<?> listenerHolder) {
    return ListenerMapUtils.putIntoMap(this, key, listenerHolder);
  }

  /**
   * Whether key still maps to exactly this holder.
   */
  @Override
  default boolean removeIfPresent(Object key, ListenerHolder<?> listenerHolder) {
    synchronized (getListeners()) {
      // Nothing is removed here; DeliverTask uses the result to skip delivery once the holder has
      // been replaced or removed.
      return getListeners().get(key) == listenerHolder;
    }
  }
}
