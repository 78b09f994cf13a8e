/*
 * Stores listener references in a fixed array of 50 slots, where null marks a free slot. insert
 * takes the lowest free slot, and the two remove methods null out the first matching slot. toArray
 * and isEmpty read the slots without changing them. Freed slots are reused by later inserts, so
 * slot order is not insertion order.
 */
package app.cache.slots;

import app.listeners.ListenerReference;

import kotlin.jvm.internal.Intrinsics;

public final class WeakSlotSet<T> implements SlotSet<T> {
    public final ListenerReference<T>[] slots = new ListenerReference[50];

    @Override
    public final ListenerReference<T>[] toArray() {
        ListenerReference<T>[] array = this.slots;
        int count = 0;
        int length = array.length;

        int position;
        for (position = 0; position < length; ++position) {
            ListenerReference<T> slot = array[position];
            if (slot != null) {
                ++count;
            }
        }

        // Copies in slot order after counting, so the result has no null gaps.
        ListenerReference<T>[] result = new ListenerReference[count];
        position = 0;

        for (int index = 0; index < 50; ++index) {
            ListenerReference<T> it = this.slots[index];
            if (it != null) {
                result[position] = it;
                ++position;
            }
        }

        if (!(position == count)) {
            throw new IllegalStateException("Check failed.".toString());
        }

        return result;
    }

    @Override
    public final boolean remove(T item) {
        Intrinsics.checkParameterIsNotNull(item, "item");

        for(int idx = 0; idx < 50; ++idx) {
            // Compares the referent each slot yields by identity. An empty slot gives null, which
            // never equals the non-null item.
            if (item == (slots[idx] != null ? slots[idx].get() : null)) {
                slots[idx] = null;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean remove(ListenerReference<? extends T> item) {
        Intrinsics.checkParameterIsNotNull(item, "item");

        for(int idx = 0; idx < 50; ++idx) {
            if (item == slots[idx]) {
                slots[idx] = null;
                return true;
            }
        }

        return false;
    }

    public final void insert(ListenerReference<? extends T> item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Put the item into the first free slot
        int idx = kotlin.collections.ArraysKt.indexOf(this.slots, (Object)null);
        // With all 50 slots taken, indexOf returns -1 and this store throws
        // ArrayIndexOutOfBoundsException. A reference already held is not checked for and can
        // occupy a second slot.
        slots[idx] = (ListenerReference<T>)item;
    }

    @Override
    public final boolean isEmpty() {
        ListenerReference<T>[] array = this.slots;
        int length = array.length;

        boolean result;
        for (int i = 0; i < length; ++i) {
            ListenerReference<T> slot = array[i];

            // Returns false at the first occupied slot; only an all-null array is empty.
            result = slot == null;
            if (!result) {
                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }
}
