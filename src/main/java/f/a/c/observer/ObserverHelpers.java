package f.a.c.observer;

import app.dataflow.Field2;
import app.dataflow.field.AbstractSignal;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Utility helpers shared by observer registry implementations for wiring field updates to callbacks.
 */
public final class ObserverHelpers {

  /**
   * Registers a callback on {@code field} while managing the listener lifecycle through the provided
   * {@link ObserverRegistry}.
   *
   * @param registry registry that owns the listener.
   * @param field field being observed.
   * @param key stable key used to replace existing listeners associated with the same caller.
   * @param callImmediately if `true`, the callback will be triggered with the current value right
   *                        away.
   * @param callback callback executed whenever the field emits new data.
   */
  public static <T> ListenerHolder<T> observe(
    ObserverRegistry registry, Field2<? extends T> field, Object key, boolean callImmediately,
    Function1<? super T, Unit> callback) {
    Intrinsics.checkParameterIsNotNull(field, "field");
    Intrinsics.checkParameterIsNotNull(key, "key");
    Intrinsics.checkParameterIsNotNull(callback, "callback");

    // Any holder already under key is removed and shut down first.
    ListenerHolder<?> existingHolder = registry.removeListener(key);
    if (existingHolder != null) {
      // Its replaceListener finds the key already removed, so this only detaches.
      existingHolder.detachFromOwner();
      existingHolder.flushPending();
    }

    ListenerHolder<T> result;
    if (field instanceof AbstractSignal) {
      // A signal gets no real listener, only the optional immediate call.
      T value = null;
      if (callImmediately) {
        value = field.getValue();
        callback.invoke(value);
      }
      // The EMPTY placeholder still occupies the key, so a later observe with this key replaces
      // it.
      ListenerHolder<?> prevListenerHolder = registry.putListener(key, NoopListenerHolder.EMPTY);
      if (prevListenerHolder != null) {
        prevListenerHolder.detachFromOwner();
        prevListenerHolder.flushPending();
      }
      result = (ListenerHolder<T>) NoopListenerHolder.EMPTY;
    } else {
      // The entry keeps the registry as its owner so detachFromOwner can remove it by key.
      final ObserverEntry<T> entry = new ObserverEntry<T>(field, key, registry, callback, registry.isSticky());
      ListenerHolder<?> prevListenerHolder = registry.putListener(key, entry);
      // Remove and put take the lock separately, so another registration can land in between and
      // is shut down here.
      if (prevListenerHolder != null) {
        prevListenerHolder.detachFromOwner();
        prevListenerHolder.flushPending();
      }
      // An inactive registry leaves the entry unattached; start() attaches it later.
      if (registry.isActive()) {
        entry.attach();
        // With false, this only flushes pending notifications and delivers nothing.
        entry.completeDispatch(false);
      }
      // Runs whether or not the registry is active.
      if (callImmediately) {
        entry.dispatch();
      }
      result = entry;
    }
    return result;
  }

  /**
   * Creates a registry that wraps {@code registry} and delivers callbacks on {@code executor}.
   */
  public static ObserverRegistry wrapWithExecutor(ObserverRegistry registry, Executor executor) {
    Intrinsics.checkParameterIsNotNull(executor, "executor");

    return new ExecutorRegistry(registry, executor);
  }

  /**
   * Default sticky flag for observer registries: not sticky.
   */
  public static boolean defaultIsSticky(ObserverRegistry self) {
    return false;
  }

  /**
   * Default activity flag for observer registries: always active.
   */
  public static boolean defaultIsActive(ObserverRegistry self) {
    return true;
  }

  /**
   * A registry is enabled unless it says otherwise.
   */
  public static boolean defaultIsEnabled(ObserverRegistry self) {
    return true;
  }

  /**
   * Registers {@code callback} and immediately delivers the most recent value from {@code field}.
   * Equivalent to calling {@link ObserverRegistry#observeWithoutKey(Field2, boolean, Function1)} with
   * {@code callImmediately = true}.
   */
  public static <T> ListenerHolder<T> observeLatest(
    ObserverRegistry self,
    Field2<? extends T> field,
    Function1<? super T, Unit> callback
  ) {
    Intrinsics.checkParameterIsNotNull(field, "field");
    Intrinsics.checkParameterIsNotNull(callback, "callback");

    return self.observeWithoutKey(field, /* callImmediately= */ true, callback);
  }

  /**
   * Registers {@code callback} for {@code field} using a unique key while optionally delivering the
   * current value immediately.
   *
   * @param field field to observe; must not be `null`.
   * @param callImmediately whether the callback should be invoked with the current field value.
   * @param callback callback executed when the field updates.
   */
  public static <T> ListenerHolder<T> observeWithoutKey(
    ObserverRegistry self, Field2<? extends T> field,
    boolean callImmediately, Function1<? super T, Unit> callback) {
    Intrinsics.checkParameterIsNotNull(field, "field");
    Intrinsics.checkParameterIsNotNull(callback, "callback");
    // A fresh Object matches no existing key, so nothing is replaced and only the returned holder
    // identifies this listener.
    Object tmp = new Object();
    return self.observe(field, tmp, callImmediately, callback);
  }
}
