package f.a.c.observer;

import app.dataflow.Field2;

import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.LazyKt;

/**
 * Mechanism for managing listeners for the {@link Field2}. Defines the subscription lifecycle
 * surface for Fields: adding, removing, inspecting, and optionally wrapping registries with
 * additional behavior such as {@link Executor} dispatch.
 */
public interface ObserverRegistry {
  boolean isSticky();

  boolean isActive();

  default boolean isEnabled() {
    return ObserverHelpers.defaultIsEnabled(this);
  }

  /**
   * Returns the holder that was under key, or null.
   */
  ListenerHolder<?> removeListener(Object key);

  ObserverRegistry withExecutor(Executor executor);

  <T> ListenerHolder<T> observe(
    Field2<? extends T> field,
    Object key,
    boolean callImmediately,
    Function1<? super T, Unit> callback);

  <T> ListenerHolder<T> observeLatest(Field2<? extends T> field,
    Function1<? super T, Unit> callback);

  <T> ListenerHolder<T> observeWithoutKey(Field2<? extends T> field,
    boolean callImmediately, Function1<? super T, Unit> callback);

  /**
   * Implementations shown remove only when key still maps to exactly this holder and return it;
   * otherwise they return null.
   */
  ListenerHolder<?> replaceListener(Object key,
    ListenerHolder<?> listenerHolder);

  ListenerHolder<?> putListener(Object key,
    ListenerHolder<?> listenerHolder);


  /**
   * LifecycleRegistry answers whether the holder is still registered and the registry is not
   * destroyed. DeliverTask uses the answer as a gate.
   */
  boolean removeIfPresent(Object key,
    ListenerHolder<?> listenerHolder);

  Companion COMPANION = Companion.INSTANCE;

  final class Companion {
    public static final Companion INSTANCE = new Companion();
    /**
     * Created on first access as a sticky LifecycleRegistry.
     */
    public static final Lazy<LifecycleRegistry> defaultRegistry
          = LazyKt.lazy(
            StickyRegistryFactory.INSTANCE);

  }
}
