/*
 * Holds each listener either weakly, as ListenerReference entries in compactSet, or strongly, in
 * five inherited fields that grow into overflowSet and then largeSet; registering a listener one
 * way drops it from the other. Each registration, and each removal that changes something, runs
 * under a monitor borrowed from LockPool, marks the affected cached array stale and lets
 * updateState decide whether pendingNotify must be set. The public entry points call
 * notifyIfPending after the lock is released. Readers use getListenersArray and
 * getReferencesArray, which return a lazily rebuilt snapshot, or null when nothing is stored.
 */
package app.listeners;

import java.lang.ref.WeakReference;
import java.util.Collections;

import app.cache.slots.CompositeSlotSet;
import app.cache.slots.ListenerSet;
import app.cache.slots.RemovableStore;
import app.cache.slots.SortedIdentityList;
import app.cache.slots.SparseList;
import app.cache.slots.ValueHolder;
import app.cache.slots.WeakSlotSet;

/**
 * Keeps weakly and strongly referenced listeners in storage that grows from a few fixed slots
 * to larger collections as more listeners are registered.
 */
public abstract class WeakListenerSupport<T> extends ValueHolder implements ListenerCollection<T> {

    /**
     * Monitors are handed out round-robin from the shared LockPool, so two unrelated instances can
     * hold the same monitor and block each other.
     */
    public final Object lock = LockPool.LOCKS[LockPool.nextLockIndex.getAndIncrement() % LockPool.LOCKS.length];
    /**
     * Weak registrations: five ListenerReference slots while useSlots is set, then a WeakSlotSet
     * of 50 slots, then a ListenerSet; created on the first weak registration and never reset to
     * null here.
     */
    public CompositeSlotSet compactSet;
    /**
     * Last growth stage for strong listeners, filled in sorted order at migration; once set it is
     * never reset, so strong storage never shrinks back to the five fields.
     */
    public SortedIdentityList largeSet;
    /**
     * Middle growth stage for strong listeners; at most one of overflowSet and largeSet is
     * non-null, and both null means the five inherited fields are in use.
     */
    public SparseList overflowSet;
    /**
     * Both stale flags start true so the first read of each snapshot builds it.
     */
    public boolean referencesStale = true;
    public ListenerReference[] referencesSnapshot;
    public boolean listenersStale = true;
    public Object[] listenersSnapshot;
    /**
     * Set by updateState when emptiness changes and cleared by notifyIfPending, which turns it
     * into one onListenersChanged call.
     */
    public boolean pendingNotify;

    /**
     * Results of the last updateState: whether any listener, weak or strong, was stored, and
     * whether any strong one was; both start false.
     */
    public boolean lastNonEmpty;
    public boolean hadListeners;

    //--------------------------------------------------------------------------------------------
    // Helpers
    //--------------------------------------------------------------------------------------------

    public final Object[] getListenersArray() {
        // Fast path without the lock returns a fresh non-null snapshot; an empty store caches
        // null, so it always takes the locked path but does not rebuild until invalidated.
        Object[] snapshot = listenersSnapshot;
        if (!listenersStale && snapshot != null) {
            return snapshot;
        }
        synchronized (lock) {
            if (listenersStale) {
                // Null rather than an empty array signals that no strong listener is stored.
                listenersSnapshot = isEmpty2() ? null : toArray();
                listenersStale = false;
            }
            return listenersSnapshot;
        }
    }

    public final ListenerReference[] getReferencesArray() {
        // Same caching scheme as getListenersArray, applied to the weak references held by
        // compactSet.
        ListenerReference[] snapshot = referencesSnapshot;
        if (!referencesStale && snapshot != null) {
            return snapshot;
        }
        synchronized (lock) {
            if (referencesStale) {
                referencesSnapshot = (compactSet == null || compactSet.isEmpty()) ? null
                        : compactSet.toArray();
                referencesStale = false;
            }
            return referencesSnapshot;
        }
    }

    public final void notifyIfPending() {
        boolean notify;
        // Reading and clearing under the lock means two racing callers yield at most one
        // onListenersChanged for one pending flag.
        synchronized (lock) {
            notify = pendingNotify;
            pendingNotify = false;
        }
        // The callback runs after the lock is released, so it does not run while holding a monitor
        // other instances may share.
        if (notify) {
            onListenersChanged();
        }
    }

    /**
     * Callers hold the lock. Example: adding the first weak listener gives hasValues false and
     * nonEmpty true against stored false and false, so the stored pair becomes true and false,
     * pendingNotify is set and onStateChanged(false, false) receives the old values. Going from
     * one weak listener to two changes neither flag and notifies nothing.
     */
    public final void updateState() {
        boolean hasValues = !isEmpty2();
        boolean nonEmpty = hasValues || (compactSet != null && !compactSet.isEmpty());
        boolean last = lastNonEmpty;
        boolean had = hadListeners;
        if (nonEmpty != last || hasValues != had) {
            hadListeners = hasValues;
            lastNonEmpty = nonEmpty;
            pendingNotify = true;
            onStateChanged(last, had);
        }
    }

    /**
     * Hook run by notifyIfPending outside the lock; by default it does nothing.
     */
    public void onListenersChanged() {}

    /**
     * Hook run by updateState while the caller holds the lock, given the flags as they were before
     * the change.
     */
    public void onStateChanged(boolean wasNonEmpty, boolean wasHasValues) {}

    /**
     * Called under the lock; dropping the snapshot also makes the unlocked fast path in
     * getListenersArray fall through.
     */
    public final void invalidateListenersArray() {
        listenersStale = true;
        listenersSnapshot = null;
    }

    public final void invalidateReferencesArray() {
        referencesStale = true;
        referencesSnapshot = null;
    }

    //--------------------------------------------------------------------------------------------
    // CollectionChangeListeners (returns true if notifyIfPending should be called)
    //--------------------------------------------------------------------------------------------

    public final boolean addWeakListener(T listener) {
        synchronized (lock) {
            // The weak store is created lazily on the first weak registration.
            if (compactSet == null) {
                synchronized (lock) {
                    if (compactSet == null) {
                        compactSet = new CompositeSlotSet<>();
                    }
                }
            }

            CompositeSlotSet set = compactSet;
            boolean inserted = false;
            // Stage one: five slots matched by referent identity, and a new listener takes the
            // first empty slot. A slot whose referent was collected stays occupied until the
            // cleaner thread removes its reference.
            if (set.useSlots) {
                inserted = (set.first != null && set.first.get() == listener)
                        || (set.second != null && set.second.get() == listener)
                        || (set.third != null && set.third.get() == listener)
                        || (set.fourth != null && set.fourth.get() == listener)
                        || (set.fifth != null && set.fifth.get() == listener);
                if (!inserted) {
                    if (set.first == null) {
                        set.first = new ListenerReference<>(this, listener);
                        inserted = true;
                    } else if (set.second == null) {
                        set.second = new ListenerReference<>(this, listener);
                        inserted = true;
                    } else if (set.third == null) {
                        set.third = new ListenerReference<>(this, listener);
                        inserted = true;
                    } else if (set.fourth == null) {
                        set.fourth = new ListenerReference<>(this, listener);
                        inserted = true;
                    } else if (set.fifth == null) {
                        set.fifth = new ListenerReference<>(this, listener);
                        inserted = true;
                    }
                }
                if (!inserted) {
                    // The fixed slots are full: move their references into an array of slots
                    WeakSlotSet arraySet = new WeakSlotSet<>();
                    set.arraySet = arraySet;
                    if (set.first != null) {
                        arraySet.insert(set.first);
                    }
                    if (set.second != null) {
                        arraySet.insert(set.second);
                    }
                    if (set.third != null) {
                        arraySet.insert(set.third);
                    }
                    if (set.fourth != null) {
                        arraySet.insert(set.fourth);
                    }
                    if (set.fifth != null) {
                        arraySet.insert(set.fifth);
                    }

                    // Clearing the slots and useSlots sends all later calls past stage one;
                    // inserted is still false, so the new listener goes on to the array stage
                    // below.
                    set.first = null;
                    set.second = null;
                    set.third = null;
                    set.fourth = null;
                    set.fifth = null;
                    set.useSlots = false;
                }
            }
            if (!inserted && set.arraySet != null) {
                WeakSlotSet arraySet = set.arraySet;
                int freeSlot = -1;
                // Scans exactly 50 slots, stopping at a duplicate and remembering the last empty
                // index seen, so a new reference takes the highest free slot.
                for (int i = 0; i < 50; i++) {
                    WeakReference<?> current = arraySet.slots[i];
                    if (current != null && current.get() == listener) {
                        // already here
                        inserted = true;
                        break;
                    }
                    if (arraySet.slots[i] == null) {
                        freeSlot = i;
                    }
                }
                if (!inserted && freeSlot >= 0) {
                    arraySet.slots[freeSlot] = new ListenerReference<>(this, listener);
                    inserted = true;
                }
                if (!inserted) {
                    // The array of slots is full: move its references into a set
                    ListenerSet listSet = new ListenerSet<>();
                    set.listSet = listSet;
                    for (Object reference : arraySet.slots) {
                        if (reference != null) {
                            listSet.getListeners().add(reference);
                        }
                    }
                    // Inserted stays false, so the listener is added to the new ListenerSet in the
                    // next step.
                    set.arraySet = null;
                }
            }
            // Stage three: a linear scan by referent identity keeps duplicates out of the set.
            if (!inserted) {
                ListenerSet listSet = set.listSet;
                boolean present = false;
                for (Object reference : listSet.getListeners()) {
                    if (((ListenerReference<?>) reference).get() == listener) {
                        present = true;
                        break;
                    }
                }
                if (!present) {
                    listSet.getListeners().add(new ListenerReference<>(this, listener));
                }
            }

            // A listener registered weakly stops being held strongly; the strong snapshot is
            // dropped only when it was actually there.
            if (removeFromSet(listener)) {
                invalidateListenersArray();
            }
            // Dropped on every call, including when the listener was already present.
            invalidateReferencesArray();
            updateState();
            // May be true from an earlier change not yet flushed as well as from this one; the
            // caller then runs notifyIfPending.
            return pendingNotify;
        }
    }

    /**
     * Strong registration, run under the lock by removeListenerImpl. Identity decides duplicates
     * among the five fields; a null item matches any empty field and is then ignored.
     */
    public final void insertListener(T item) {
        if (overflowSet == null && largeSet == null) {
            boolean present = firstValue == item || secondValue == item || thirdValue == item
                    || fourthValue == item || fifthValue == item;
            boolean inserted = present;
            if (!present) {
                if (firstValue == null) {
                    firstValue = item;
                    inserted = true;
                } else if (secondValue == null) {
                    secondValue = item;
                    inserted = true;
                } else if (thirdValue == null) {
                    thirdValue = item;
                    inserted = true;
                } else if (fourthValue == null) {
                    fourthValue = item;
                    inserted = true;
                } else if (fifthValue == null) {
                    fifthValue = item;
                    inserted = true;
                }
            }
            if (inserted) {
                return;
            }
            // All five fields hold other listeners: move them, in field order, into a SparseList
            // and clear the fields, then fall through so the item is added there.
            SparseList list = new SparseList<>();
            overflowSet = list;
            if (firstValue != null) {
                list.add(firstValue);
            }
            if (secondValue != null) {
                list.add(secondValue);
            }
            if (thirdValue != null) {
                list.add(thirdValue);
            }
            if (fourthValue != null) {
                list.add(fourthValue);
            }
            if (fifthValue != null) {
                list.add(fifthValue);
            }
            firstValue = null;
            secondValue = null;
            thirdValue = null;
            fourthValue = null;
            fifthValue = null;
        }
        if (overflowSet != null) {
            // When the SparseList's add returns false, its non-null items are copied into a
            // SortedIdentityList, sorted with that list as the comparator, and the item is added
            // to the sorted list instead.
            if (overflowSet.add(item)) {
                return;
            }
            SortedIdentityList sorted = new SortedIdentityList<>();
            largeSet = sorted;
            for (Object element : overflowSet.items) {
                if (element != null) {
                    sorted.items.add(element);
                }
            }
            Collections.sort(sorted.items, sorted);
            overflowSet = null;
        }
        largeSet.add(item);
    }

    /**
     * Checks whichever stage is active: overflowSet, else largeSet, else the five fields.
     */
    public final boolean isEmpty2() {
        RemovableStore store = overflowSet;
        if (store == null) {
            store = largeSet;
            if (store == null) {
                return firstValue == null && secondValue == null && thirdValue == null
                        && fourthValue == null && fifthValue == null;
            }
        }
        return store.isEmpty();
    }

    /**
     * Removes by identity from the active stage and reports whether something was removed; in the
     * field stage only the first matching field is cleared. Nothing moves back into the fields
     * when a larger stage empties.
     */
    public final boolean removeFromSet(T item) {
        RemovableStore store = overflowSet;
        if (store == null) {
            store = largeSet;
            if (store == null) {
                if (firstValue == item) {
                    firstValue = null;
                } else if (secondValue == item) {
                    secondValue = null;
                } else if (thirdValue == item) {
                    thirdValue = null;
                } else if (fourthValue == item) {
                    fourthValue = null;
                } else {
                    if (fifthValue != item) {
                        return false;
                    }
                    fifthValue = null;
                }
                return true;
            }
        }
        return store.remove(item);
    }

    public final Object[] toArray() {
        RemovableStore store = overflowSet;
        if (store == null) {
            store = largeSet;
            if (store == null) {
                // Example: with only firstValue and thirdValue set, count is 2 and the result is
                // [firstValue, thirdValue], keeping field order and skipping gaps.
                int count = (firstValue != null ? 1 : 0)
                        + (secondValue != null ? 1 : 0)
                        + (thirdValue != null ? 1 : 0)
                        + (fourthValue != null ? 1 : 0)
                        + (fifthValue != null ? 1 : 0);
                Object[] result = new Object[count];
                int index = 0;
                if (firstValue != null) {
                    result[index++] = firstValue;
                }
                if (secondValue != null) {
                    result[index++] = secondValue;
                }
                if (thirdValue != null) {
                    result[index++] = thirdValue;
                }
                if (fourthValue != null) {
                    result[index++] = fourthValue;
                }
                if (fifthValue != null) {
                    result[index++] = fifthValue;
                }
                // Fails only if a field changed between the count and the fill.
                if (index != count) {
                    throw new IllegalStateException("Check failed.");
                }
                return result;
            }
        }
        return store.toArray();
    }

    //--------------------------------------------------------------------------------------------
    // ListenerCollection
    //--------------------------------------------------------------------------------------------

    @Override
    public final void addListener(T listener) {
        // Weak registration; notification happens only after addWeakListener has released the
        // lock.
        if (addWeakListener(listener)) {
            notifyIfPending();
        }
    }

    /**
     * Removes the listener from both the weak and the strong store within one hold of the lock.
     */
    public final boolean removeFromAll(T listener) {
        synchronized (lock) {
            boolean changed = false;
            if (compactSet != null && compactSet.remove(listener)) {
                invalidateReferencesArray();
                changed = true;
            }
            if (removeFromSet(listener)) {
                invalidateListenersArray();
                changed = true;
            }
            // Only update the state when something was removed
            if (changed) {
                updateState();
            }
            // Returned even when nothing changed here, so a notification left pending by another
            // call is flushed as well.
            return pendingNotify;
        }
    }

    @Override
    public final void remove(T listener) {
        // Unregisters from both stores; a listener that was never registered changes neither
        // store.
        if (removeFromAll(listener)) {
            notifyIfPending();
        }
    }

    @Override
    public final void removeListenerNow(T listener) {
        // Registers the listener strongly despite the name, which the interface's default add
        // relies on.
        if (removeListenerImpl(listener)) {
            notifyIfPending();
        }
    }

    public final boolean removeListenerImpl(T listener) {
        synchronized (lock) {
            // Switching to strong registration first drops any weak entry for the same listener.
            if (compactSet != null && compactSet.remove(listener)) {
                invalidateReferencesArray();
            }
            insertListener(listener);
            // The strong snapshot is dropped even when insertListener found the listener already
            // present.
            invalidateListenersArray();
            updateState();
            return pendingNotify;
        }
    }
}
