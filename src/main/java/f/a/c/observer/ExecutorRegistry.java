/*
 * Wraps another registry so that field updates reach callbacks through an executor. Map operations
 * pass straight to the delegate. observe registers a ForwardingCallback with the delegate in place
 * of the caller's callback. Each notification then schedules a DeliverTask. That task checks
 * through the delegate that the holder is still registered, then reads the field's current value
 * and calls the real callback.
 */
package f.a.c.observer;

import app.dataflow.Field2;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Observer registry that delegates listener bookkeeping to a wrapped registry and delivers callbacks
 * on the provided executor.
 */
public final class ExecutorRegistry implements ObserverRegistry {
  public final ObserverRegistry delegate;
  public final Executor executor;

  public ExecutorRegistry(ObserverRegistry wrapped, Executor executor) {
    this.delegate = wrapped;
    this.executor = executor;
  }

  @Override
  public boolean isActive() {
    // Returns the helper default, true, rather than the delegate's flag; isSticky likewise returns
    // false, while observe still runs through delegate.observe, which reads the delegate's own
    // flags.
    return ObserverHelpers.defaultIsActive(this);
  }

  @Override
  public boolean isSticky() {
    return ObserverHelpers.defaultIsSticky(this);
  }

  @Override
  public <T> ListenerHolder<T> observeLatest(Field2<? extends T> field,
    Function1<? super T, Unit> callback) {
    return ObserverHelpers.observeLatest(this, field, callback);
  }

  @Override
  public ListenerHolder<?> removeListener(Object key) {
    return this.delegate.removeListener(key);
  }

  @Override
  public <T> ListenerHolder<T> observeWithoutKey(Field2<? extends T> field,
    boolean callImmediately, Function1<? super T, Unit> callback) {
    return ObserverHelpers.observeWithoutKey(this, field, callImmediately, callback);
  }

  @Override
  public ListenerHolder<?> replaceListener(Object key,
    ListenerHolder<?> listenerHolder) {
    return this.delegate.replaceListener(key, listenerHolder);
  }

  @Override
  public ListenerHolder<?> putListener(Object key,
    ListenerHolder<?> listenerHolder) {
    return this.delegate.putListener(key, listenerHolder);
  }

  @Override
  public ObserverRegistry withExecutor(Executor executor) {
    // Wrapping again nests a new ExecutorRegistry around this one, so each delivery is scheduled
    // on this executor and then on the new one.
    return ObserverHelpers.wrapWithExecutor(this, executor);
  }

  @Override
  public boolean removeIfPresent(Object key,
    ListenerHolder<?> listenerHolder) {
    return this.delegate.removeIfPresent(key, listenerHolder);
  }

  @Override
  public <T> ListenerHolder<T> observe(
    Field2<? extends T> field, Object key, boolean callImmediately, Function1<? super T, Unit> callback) {
    Intrinsics.checkParameterIsNotNull(field, "field");
    Intrinsics.checkParameterIsNotNull(key, "key");
    Intrinsics.checkParameterIsNotNull(callback, "callback");
    // The holder exists only after delegate.observe returns, so the callback gets a shared
    // reference filled in afterward; a DeliverTask that runs while it is still null skips the
    // registration check and delivers.
    final Ref.ObjectRef<ListenerHolder<T>> holderRef = new Ref.ObjectRef<>();
    holderRef.element = null;
    final ForwardingCallback<T> wrappedCallback =
          new ForwardingCallback<>(this, holderRef, key, callback, field);
    ListenerHolder<T> holder = (ListenerHolder<T>) delegate.observe(field, key, callImmediately, wrappedCallback);
    // Once filled, each later DeliverTask asks the delegate whether key still maps to this holder
    // and drops the delivery if not.
    wrappedCallback.holder.element = holder;
    return holder;
  }

  static class ForwardingCallback<T> extends Lambda<Unit> implements Function1<T, Unit> {
    final Ref.ObjectRef<ListenerHolder<T>> holder;
    final Object key;
    final Field2<? extends T> field;
    final ExecutorRegistry outer;
    final Function1<? super T, Unit> callback;

    @Override
    public Unit invoke(T value) {
        // The incoming value is ignored: DeliverTask reads field.peek() when it runs, so the
        // callback sees the value current at run time, not at notification time.
        this.outer.executor.execute(new DeliverTask(this));
        return Unit.INSTANCE;
    }

    ForwardingCallback(ExecutorRegistry outer, Ref.ObjectRef<ListenerHolder<T>> holder, Object key, Function1<? super T, Unit> callback, Field2<? extends T> field) {
      super(1);
      this.outer = outer;
      this.holder = holder;
      this.key = key;
      this.callback = callback;
      this.field = field;
    }
  }
}
