/*
 * Shared by CompositeSlotSet and WeakSlotSet: array snapshot, removal by referent or by reference,
 * and an emptiness test.
 */
package app.cache.slots;

import app.listeners.ListenerReference;

public interface SlotSet<T> {
    ListenerReference<T>[] toArray();
    boolean remove(final T item);
    boolean remove(final ListenerReference<? extends T> item);
    boolean isEmpty();
}
