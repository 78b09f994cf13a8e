package f.a.c.observer;

import app.dataflow.Field2;
import app.dataflow.field.MutableState;
import app.dataflow.operators.ParcelUtil;
import app.listeners.ListenerCollection;
import app.listeners.WeakListenerSupport;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener holder that dispatches values to a callback function and manages its attach state.
 * Created by {@link ObserverHelpers} to wire field updates to callbacks.
 */
public final class ObserverEntry<T> extends ListenerHolder<T> implements ChangeListener<T> {
  public final Field2<T> source;
  public final Object key;
  public final ObserverRegistry owner;
  public final Function1<T, Unit> listener;
  public final boolean sticky;
  /**
   * Tick of the last delivery, from ParcelUtil.nextId(). It is compared with the field's ticks to
   * skip values already seen.
   */
  public long lastVersion;
  public boolean attached;
  public CallState state;

  public ObserverEntry(
      Field2<? extends T> field,
      Object key,
      ObserverRegistry owner,
      Function1<? super T, Unit> listener,
      boolean sticky) {
    this.source = (Field2<T>) field;
    this.key = key;
    this.owner = owner;
    this.listener = (Function1<T, Unit>) listener;
    this.sticky = sticky;
    // Starting at the current tick treats values set before registration as already delivered,
    // unless a dispatch is forced.
    this.lastVersion = ParcelUtil.nextId();
    this.state = CallState.CALL;
  }

  @Override
  public void attach() {
    synchronized (this) {
      // A repeated attach without a detach does nothing.
      if (attached) return;
      attached = true;
      if (sticky) {
        ListenerCollection listeners = source.getListeners();
        if (listeners instanceof WeakListenerSupport) {
          ((WeakListenerSupport) listeners).addWeakListener(this);
        } else {
          listeners.addListener(this);
        }
      } else {
        ListenerCollection listeners = source.getListeners();
        if (listeners instanceof WeakListenerSupport) {
          ((WeakListenerSupport) listeners).removeListenerImpl(this);
        } else {
          listeners.removeListenerNow(this);
        }
      }
    }
  }

  @Override
  public void detach() {
    synchronized (this) {
      // A repeated detach does nothing, so stop() followed by destroy() removes the listener only
      // once.
      if (!attached) return;
      attached = false;
      ListenerCollection listeners = source.getListeners();
      if (listeners instanceof WeakListenerSupport) {
        ((WeakListenerSupport) listeners).removeFromAll(this);
      } else {
        listeners.remove(this);
      }
    }
  }

  /**
   * First flushes pending weak-listener notifications. Then, only if asked and attached, delivers
   * when the field has something newer than lastVersion.
   */
  @Override
  public void completeDispatch(boolean callIfRightState) {
    ListenerCollection listeners = source.getListeners();
    WeakListenerSupport weakListeners =
        listeners instanceof WeakListenerSupport ? (WeakListenerSupport) listeners : null;
    if (weakListeners != null) {
      weakListeners.notifyIfPending();
    }
    if (callIfRightState && attached) {
      dispatchIfNewer();
    }
  }

  @Override
  public void clearPending() {
    // Same flush as completeDispatch(false), with no delivery.
    ListenerCollection listeners = source.getListeners();
    WeakListenerSupport weakListeners =
        listeners instanceof WeakListenerSupport ? (WeakListenerSupport) listeners : null;
    if (weakListeners != null) {
      weakListeners.notifyIfPending();
    }
  }

  @Override
  public void flushPending() {
    clearPending();
  }

  @Override
  public void detachFromOwner() {
    // Removes this entry from its owner only if the owner still maps key to this exact entry. A
    // newer entry under the same key stays.
    synchronized (this) {
      detach();
      if (owner != null) {
        owner.replaceListener(key, this);
      }
    }
  }

  @Override
  public void onChanged(Field2<? extends T> source, T value) {
    Intrinsics.checkParameterIsNotNull(source, "source");
    // Updates that arrive after detach are ignored.
    if (!attached) return;
    lastVersion = ParcelUtil.nextId();
    // Delivers the field's current peek() and ignores the value argument.
    listener.invoke(this.source.peek());
  }

  public final void setState(CallState state) {
    Intrinsics.checkParameterIsNotNull(state, "<set-?>");
    this.state = state;
  }

  public final void dispatchIfNewer() {
    // No delivery when hasChangedSince reports nothing past lastVersion.
    if (!source.hasChangedSince(lastVersion)) return;
    dispatch();
  }

  /**
   * Delivers unconditionally and is used for callImmediately. It reads getValue(), where the other
   * paths use peek().
   */
  public final void dispatch() {
    lastVersion = ParcelUtil.nextId();
    T value = source.getValue();
    listener.invoke(value);
    // A change landing while the value is read reaches onChanged, which may deliver it first; the
    // value read here would then be the last delivered, so the newer one is delivered again.
    if (!Intrinsics.areEqual(source.peek(), value)) onChanged(source, value);
  }

  /**
   * Returns false, without delivering, while a MutableState is uninitialized. Otherwise returns
   * true. It skips delivery only when skipping is requested and a MutableState's valueTick is
   * not after lastVersion. Other fields always get a delivery.
   */
  public final boolean tryDispatch(boolean skipIfMutableStateUninitialized) {
    Field2<T> field = source;
    if (field instanceof MutableState && !((MutableState<?>) field).initialized) {
      return false;
    }
    if (!skipIfMutableStateUninitialized || !(field instanceof MutableState) || ((MutableState<?>) field).valueTick > lastVersion) {
      lastVersion = ParcelUtil.nextId();
      listener.invoke(source.peek());
    }
    return true;
  }
}
