/*
 * Keyed listener registry with start, stop and destroy transitions, the store that
 * ObserverHelpers.observe fills with entries. Registrations live in an insertion-ordered map
 * guarded by its own monitor. Every put, remove or replace clears a cached list of entries, which
 * the lifecycle methods and refreshListeners iterate. Each transition updates its flags and
 * attaches or detaches every holder under the lock, then runs the pending-notification step after
 * releasing it. After destroy the map is empty, snapshot yields an empty list, and putListener and
 * observe throw.
 */
package f.a.c.observer;

import app.dataflow.Field2;
import app.dataflow.operators.ParcelUtil;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public class LifecycleRegistry implements ListenerStore {
  public final boolean sticky;
  public final Map<Object, ListenerHolder<?>> listeners;
  /**
   * Entry list reused by snapshot until the next mutation sets it back to null.
   */
  public List<? extends Map.Entry<Object, ListenerHolder<?>>> cachedSnapshot;
  public boolean active;
  public boolean destroyed;

  public LifecycleRegistry(boolean sticky) {
    this.sticky = sticky;
    this.active = true;
    listeners = new LinkedHashMap<>();
  }

  public LifecycleRegistry() {
    this(false);
  }

  @Override
  public final ListenerHolder<?> putListener(Object key, ListenerHolder<?> listenerHolder) {
    synchronized (listeners) {
      if (destroyed) {
        throw new IllegalStateException("This LifecycleOwner has been destroyed");
      }
      cachedSnapshot = null;
      // putIntoMap locks the same map again; Java monitors are reentrant, so the nested lock does
      // not block.
      return ListenerMapUtils.putIntoMap(this, key, listenerHolder);
    }
  }

  @Override
  public final ListenerHolder<?> removeListener(Object key) {
    synchronized (listeners) {
      cachedSnapshot = null;
      return ListenerMapUtils.removeFromMap(this, key);
    }
  }

  @Override
  public final ListenerHolder<?> replaceListener(Object key, ListenerHolder<?> listenerHolder) {
    synchronized (listeners) {
      cachedSnapshot = null;
      // Removes only when key still maps to this exact holder, so a newer registration under the
      // same key stays in place.
      return ListenerMapUtils.removeIfMatches(this, key, listenerHolder);
    }
  }

  @Override
  public boolean isActive() {
    return active;
  }

  @Override
  public boolean isSticky() {
    return sticky;
  }

  @Override
  public final Map<Object, ListenerHolder<?>> getListeners() {
    return listeners;
  }

  @Override
  public final boolean removeIfPresent(
      Object key, ListenerHolder<?> listenerHolder) {
    synchronized (listeners) {
      // False once destroyed, even if the holder was registered; DeliverTask relies on this to
      // drop deliveries queued before destroy.
      return !destroyed && ParcelUtil.isListenerRegistered(this, key, listenerHolder);
    }
  }

  @Override
  public <T> ListenerHolder<T> observeLatest(
      Field2<? extends T> field, Function1<? super T, Unit> callback) {
    return ObserverHelpers.observeLatest(this, field, callback);
  }

  @Override
  public <T> ListenerHolder<T> observeWithoutKey(
      Field2<? extends T> field, boolean callImmediately, Function1<? super T, Unit> callback) {
    return ObserverHelpers.observeWithoutKey(this, field, callImmediately, callback);
  }

  @Override
  public ObserverRegistry withExecutor(Executor executor) {
    return ObserverHelpers.wrapWithExecutor(this, executor);
  }

  @Override
  public <T> ListenerHolder<T> observe(
      Field2<? extends T> field, Object key, boolean callImmediately, Function1<? super T, Unit> callback) {
    // putListener repeats this check under the lock.
    if (destroyed) {
      throw new IllegalStateException("This LifecycleOwner has been destroyed");
    }
    return ObserverHelpers.observe(this, field, key, callImmediately, callback);
  }

  public final void start() {
    final List<Map.Entry<Object, ListenerHolder<?>>> entries;
    synchronized (listeners) {
      if (destroyed) return;
      // A new registry is already active, so start does nothing until stop has run.
      if (active) return;
      active = true;
      entries = snapshot();
      int count = entries.size();
      for (int i = 0; i < count; i++) {
        entries.get(i).getValue().attach();
      }
    }

    // Pending notifications and catch-up delivery run after the lock is released, so callbacks
    // that call back into the registry do not run inside its monitor.
    int count = entries.size();
    for (int i = 0; i < count; i++) {
      // With true, each still-attached entry delivers only if its field changed since its
      // lastVersion.
      entries.get(i).getValue().completeDispatch(/* callIfRightState= */ true);
    }
  }

  public final void stop() {
    final List<Map.Entry<Object, ListenerHolder<?>>> entries;
    synchronized (listeners) {
      // There is no destroyed check here; destroy leaves active false, so a later stop returns at
      // this line.
      if (!active) return;
      active = false;
      entries = snapshot();
      int count = entries.size();
      for (int i = 0; i < count; i++) {
        entries.get(i).getValue().detach();
      }
    }

    int count = entries.size();
    for (int i = 0; i < count; i++) {
      entries.get(i).getValue().clearPending();
    }
  }

  public final void destroy() {
    final List<Map.Entry<Object, ListenerHolder<?>>> entries;
    synchronized (listeners) {
      if (destroyed) return;
      // Taken before destroyed is set, because snapshot returns an empty list once destroyed is
      // true.
      entries = snapshot();
      active = false;
      destroyed = true;
      listeners.clear();
      int count = entries.size();
      for (int i = 0; i < count; i++) {
        // For an ObserverEntry this calls owner.replaceListener, which re-enters this lock and
        // finds the map already cleared, so nothing more is removed.
        entries.get(i).getValue().detachFromOwner();
      }
    }

    int count = entries.size();
    for (int i = 0; i < count; i++) {
      entries.get(i).getValue().flushPending();
    }
  }

  public final void refreshListeners() {
    // Iterates outside the lock, so each entry is rechecked against the live map and holders
    // removed or replaced since the snapshot are skipped.
    List<Map.Entry<Object, ListenerHolder<?>>> entries = snapshot();
    int count = entries.size();
    for (int i = 0; i < count; i++) {
      Map.Entry<Object, ListenerHolder<?>> entry = entries.get(i);
      Object key = entry.getKey();
      ListenerHolder<?> listenerHolder = entry.getValue();

      boolean current;
      synchronized (listeners) {
        current = listeners.get(key) == listenerHolder;
      }
      if (!(listenerHolder instanceof ObserverEntry
          && current)) continue;

      ObserverEntry<?> observerEntry = (ObserverEntry<?>) listenerHolder;
      // CALL delivers when the field changed since the last delivery; CALL_WITHOUT_COMPUTING
      // delivers the peeked value, except for a MutableState that is uninitialized or not ticked
      // past lastVersion.
      switch (observerEntry.state) {
        case CALL:
          observerEntry.dispatchIfNewer();
          break;
        case DO_NOT_CALL:
          break;
        case CALL_WITHOUT_COMPUTING:
          ((ObserverEntry<?>) listenerHolder).tryDispatch(/* skipIfMutableStateUninitialized= */ true);
          break;
      }
    }
  }

  @SuppressWarnings("unchecked")
  public final List<Map.Entry<Object, ListenerHolder<?>>> snapshot() {
    synchronized (listeners) {
      if (destroyed) return Collections.emptyList();
      if (cachedSnapshot != null) return (List<Map.Entry<Object, ListenerHolder<?>>>) cachedSnapshot;
      // An empty map returns a fresh empty list and leaves the cache null, so the next call checks
      // the map again.
      if (listeners.isEmpty()) return Collections.emptyList();
      List<Map.Entry<Object, ListenerHolder<?>>> snapshot =
          CollectionsKt.toList(listeners.entrySet());
      cachedSnapshot = snapshot;
      return snapshot;
    }
  }
}
