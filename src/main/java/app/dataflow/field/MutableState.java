/*
 * Holds a mutable observable value. A write takes an edit tick, stores the value under the
 * object's monitor, then runs the onValueChanged hook and notifies listeners after the lock is
 * released. editTick is the highest tick handed to any edit, minEditTick the tick of the last
 * versioned write, and valueTick the id taken when the value last really changed. pendingNotify
 * carries a change from the write to the next listener round.
 */
package app.dataflow.field;

import app.dataflow.DataFlowException;
import app.dataflow.Field2;
import app.dataflow.FieldOpsKt;
import app.dataflow.MutableField;
import app.dataflow.MutableFieldFactory;
import f.a.c.observer.ChangeListener;
import app.dataflow.operators.ParcelUtil;
import app.listeners.ListenerCollection;
import app.listeners.ListenerReference;
import app.listeners.WeakListenerSupport;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import org.jetbrains.annotations.NotNull;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Thread-safe implementation of {@link MutableField} that keeps its own listener set.
 */
public class MutableState<T> extends WeakListenerSupport<ChangeListener<? super T>> implements MutableField<T> {

    /**
     * Meaningful only once initialized is true, so a stored null is a real value.
     */
    public T value;

    /**
     * Cleared by each peek, by each write and by a false hasChangedSince, and set again by
     * onStateChanged. While it is true, the first assignment to an uninitialized field does not
     * request notification.
     */
    public boolean fresh = true;

    // updates the volatile field editTick, which is looked up by that name
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final AtomicLongFieldUpdater<MutableState<?>> EDIT_TICK_UPDATER =
            (AtomicLongFieldUpdater) AtomicLongFieldUpdater.newUpdater(MutableState.class, "editTick");

    public volatile long editTick = Long.MIN_VALUE;
    /**
     * trySetValue refuses ticks below this, so an older computation cannot overwrite a newer edit.
     */
    public long minEditTick = Long.MIN_VALUE;

    /**
     * Renewed only when the value actually changes. Writing an equal value leaves it unchanged, so
     * hasChangedSince stays false.
     */
    public long valueTick = Long.MIN_VALUE;

    public boolean initialized = false;

    /**
     * Set by applyValue and cleared by the thread that starts a round. Seen true during a round,
     * it means a newer change arrived.
     */
    public boolean pendingNotify;

    @Override
    public ListenerCollection<ChangeListener<? super T>> getListeners() {
        return FieldOpsKt.listeners(this);
    }

    @Override
    public ListenerCollection listenerSet() {
        return this;
    }

    /**
     * Takes a fresh id and raises editTick to at least that id, retrying the CAS when another thread
     * changed it in between, so it never decreases. The new id is returned even when it was already
     * higher.
     */
    public final long nextEditTick() {
        // Example: with editTick at 90 and a new id of 80, editTick stays 90 and 80 is still
        // returned.
        long nextEditId = ParcelUtil.nextId();
        for (; ; ) {
            long prevValue = editTick;
            final long newValue = Math.max(prevValue, nextEditId);
            if (EDIT_TICK_UPDATER.compareAndSet(this, prevValue, newValue))
                return nextEditId;
        }
    }

    @Override
    public final T peek() {
        if (!initialized)
            throw new IllegalStateException("Field not initialized");
        fresh = false;
        return value;
    }

    @Override
    public T getValue() {
        return readValue(true);
    }

    /**
     * acquireValue makes no difference here. getValue passes true and updateWith passes false, so
     * only overrides can treat the two kinds of read differently.
     */
    public T readValue(boolean acquireValue) {
        return peek();
    }

    /**
     * True when lastUpdateTick is at or past the latest editTick, so no edit has started since
     * then.
     */
    public final boolean isAfterEditTick(long lastUpdateTick) {
        return lastUpdateTick >= editTick;
    }

    @Override
    public final boolean hasChangedSince(long tick) {
        final boolean valid = checkChangedSince(tick);
        if (!valid)
            fresh = false;
        return valid;
    }

    public boolean checkChangedSince(long lastUpdateTick) {
        return isComputedSince(lastUpdateTick);
    }

    public boolean isComputedSince(long lastUpdateTick) {
        // Example: after a change stamped valueTick 120, asking since 100 or 120 gives true, and
        // asking since 121 gives false.
        return valueTick >= lastUpdateTick;
    }

    /**
     * Answers without computing anything, so it is safe while holding the monitor.
     */
    public boolean isChangedSinceInSynchronizedContext(long tick) {
        return isComputedSince(tick);
    }

    @NotNull
    @Override
    public <O> MutableField<O> mapBidirectional(@NotNull Function1<? super T, ? extends O> mapping, @NotNull Function1<? super O, ? extends T> recover) {
        return MutableFieldFactory.bimap(this, mapping, recover);
    }

    @NotNull
    @Override
    public MutableField<T> update(@NotNull Function1<? super T, ? extends T> transformer) {
        return MutableFieldFactory.mapInvariant(this, transformer);
    }

    @Override
    public <O> MutableField<Pair<T, O>> zipWithMutable(@NotNull MutableField<O> other) {
        return MutableFieldFactory.zip(this, other);
    }

    @Override
    public <O> Field2<Pair<T, O>> pairWith(@NotNull Field2<? extends O> other) {
        return FieldOpsKt.zip(this, other);
    }

    @Override
    public <O> Field2<O> map(@NotNull Function1<? super T, ? extends O> transform) {
        return FieldOpsKt.mapPersistent(this, transform);
    }

    @Override
    public <O> Field2<O> flatMap(@NotNull Function1<? super T, ? extends Field2<? extends O>> transform) {
        return FieldOpsKt.map(this, transform);
    }

    @Override
    public <O> Field2<O> fold(@NotNull Function2<? super O, ? super T, ? extends O> reducer) {
        return FieldOpsKt.scanWithFlag(this, reducer, true);
    }

    @Override
    public <O> Field2<O> scanWith(@NotNull Function2<? super O, ? super T, ? extends O> reducer, boolean flag) {
        return FieldOpsKt.scanWithFlag(this, reducer, flag);
    }

    @Override
    public Field2<Boolean> isNull() {
        return FieldOpsKt.filterNull(this);
    }

    @Override
    public Field2<Boolean> isNotNull() {
        return FieldOpsKt.filterNotNull(this);
    }

    @Override
    public void setValue(T t) {
        // Taken before the lock, so editTick already shows the edit as started before the value is
        // stored.
        final long tick = nextEditTick();
        final boolean wasInitialized = initialized;
        final Object wrappedValue;
        final boolean changed;
        synchronized (this) {
            changed = applyValue(this, t, true, tick, wasInitialized);
            wrappedValue = applyAndWrap(this, peek(), changed);
            fresh = false;
        }
        // The hook and listeners run outside this object's synchronized block.
        onValueChanged(wrappedValue);
        notifyListeners();
    }

    @Override
    public void updateWith(final Function1<? super T, ? extends T> valueComputer) {
        // A DataFlowException from the transformer, the hook or a listener ends the update
        // silently. If the transformer throws, editTick has already been raised but nothing is
        // stored.
        try {
            final long tick = nextEditTick();
            final boolean wasInitialized = initialized;
            final Object wrappedValue;
            synchronized (this) {
                // The transformer runs under the lock on the current value, so concurrent
                // updateWith calls apply one after another. On a field that was never initialized,
                // peek throws IllegalStateException, and that exception is not caught here.
                final boolean changed = applyValue(this, valueComputer.invoke(readValue(false)), true, tick, wasInitialized);
                wrappedValue = applyAndWrap(this, peek(), changed);
                fresh = false;
            }
            onValueChanged(wrappedValue);
            notifyListeners();
        } catch (DataFlowException ignore) {
        }
    }

    // hook for subclasses; receives the result of wrapValue
    public void onValueChanged(Object wrappedValue) {
    }

    /**
     * Applies a value computed at tick only if tick is not older than the last versioned write,
     * and returns whether it was applied. Example: with minEditTick 50, tick 40 is refused; tick
     * 60 is applied and, when acquireValue is true, raises minEditTick to 60. With notifyNow,
     * listeners hear any earlier pending change even when the value is refused.
     */
    public boolean trySetValue(boolean acquireValue, long tick, boolean wasInitialized, boolean notifyNow, T value) {
        final boolean needUpdate;
        final Object wrappedValue;
        synchronized (this) {
            needUpdate = tick >= minEditTick;
            if (needUpdate) {
                final boolean changed = applyValue(this, value, acquireValue, tick, wasInitialized);
                wrappedValue = wrapValue(peek(), changed);
            } else wrappedValue = null;
            fresh = false;
        }
        if (needUpdate)
            onValueChanged(wrappedValue);
        if (notifyNow)
            notifyListeners();
        return needUpdate;
    }

    // hook for subclasses; the result is passed to onValueChanged
    public Object wrapValue(T value, boolean changed) {
        return null;
    }

    // returns true when the stored value was replaced
    public static final boolean applyValue(MutableState state, Object value, boolean versionUpdate, long tick, boolean wasInitialized) {
        if (versionUpdate)
            state.minEditTick = tick;
        boolean changed = true;
        if (state.initialized && Intrinsics.areEqual(value, state.value)) {
            changed = false;
        } else {
            state.value = value;
            state.valueTick = ParcelUtil.nextId();
            state.initialized = true;
            if (wasInitialized || !state.fresh)
                state.pendingNotify = true;
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    public static final Object applyAndWrap(MutableState state, Object value, boolean changed) {
        return state.wrapValue(value, changed);
    }

    @Override
    public void onStateChanged(boolean mayNotifyListener, boolean hasListeners) {
        if (!mayNotifyListener && hasListeners)
            fresh = true;
    }

    @SuppressWarnings("unchecked")
    public final void notifyListeners() {
        // The unlocked check is a cheap exit. The flag is checked again and cleared under the
        // monitor, so only one thread starts each round.
        if (!pendingNotify)
            return;
        synchronized (this) {
            if (!pendingNotify)
                return;
            pendingNotify = false;
        }
        // Only the first listener exception is kept. The other listeners still run, and it is
        // rethrown after both loops.
        Exception exception = null;
        boolean superseded = false;
        final ListenerReference[] references = getReferencesArray();
        if (references != null) {
            for (ListenerReference listenerRef : references) {
                if (listenerRef != null) {
                    final Object listener = listenerRef.get();
                    if (listener != null) {
                        try {
                            final ChangeListener changeListener = (ChangeListener) listener;
                            // A newer change arrived mid-round. Stop here, skip the strongly held
                            // listeners too, and leave the newer value to a later round.
                            if (pendingNotify) {
                                superseded = true;
                                break;
                            }
                            // Each listener gets the value current at its own call, not a snapshot
                            // taken when the round began.
                            changeListener.onChanged(this, peek());
                        } catch (Exception e) {
                            if (exception == null)
                                exception = e;
                        }
                    }
                }
            }
        }
        final Object[] listeners = getListenersArray();
        if (listeners != null && !superseded) {
            for (Object listener : listeners) {
                if (listener != null) {
                    try {
                        final ChangeListener changeListener = (ChangeListener) listener;
                        if (pendingNotify)
                            break;
                        changeListener.onChanged(this, peek());
                    } catch (Exception e) {
                        if (exception == null)
                            exception = e;
                    }
                }
            }
        }
        if (exception != null)
            throw MutableState.<RuntimeException>sneakyThrow(exception);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // It never returns normally; the return type only lets callers write it after throw.
        throw (E) thrown;
    }

    /**
     * peek, getValue and updateWith throw until setValue, trySetValue or trySetInitial stores a
     * value.
     */
    public MutableState() {
        initialized = false;
        value = null;
    }

    /**
     * valueTick stays at Long.MIN_VALUE, so hasChangedSince is true only for that smallest tick.
     */
    public MutableState(T value) {
        this.initialized = true;
        this.value = value;
    }

    /**
     * Stores a value only into an uninitialized field. It touches no ticks and requests no
     * notification.
     */
    public final boolean trySetInitial(T newValue) {
        if (initialized)
            return false;
        synchronized (this) {
            // double check lock
            if (initialized)
                return false;
            value = newValue;
            initialized = true;
            return true;
        }
    }
}
