/*
 * Keeps listener references either in five inline slots inherited from SlotBase or, once useSlots
 * is false, in a delegate set. Each method tests useSlots first. In slot mode it works on first
 * through fifth directly; otherwise it forwards to arraySet when that is non-null and to listSet
 * otherwise. No method here copies the slots into a delegate, so whoever clears useSlots must fill
 * the delegate first.
 */
package app.cache.slots;

import app.listeners.ListenerReference;

import kotlin.jvm.internal.Intrinsics;

public final class CompositeSlotSet<T> extends SlotBase<T> implements SlotSet<T> {
    public ListenerSet<T> listSet;
    public WeakSlotSet<T> arraySet;
    /**
     * Starts true, so a new set stores into the slots until a caller switches it off.
     */
    public boolean useSlots = true;

    public final ListenerReference<T>[] toArray() {
        if (useSlots) {
            // Works in two passes: count the non-null slots to size the array exactly, then copy
            // them in slot order. With only second and fifth set, the result is [second, fifth].
            int size = (first != null ? 1 : 0);
            if (second != null) size++;
            if (third != null) size++;
            if (fourth != null) size++;
            if (fifth != null) size++;

            ListenerReference[] mutableArray = new ListenerReference[size];

            int i = 0;
            if (first != null) mutableArray[i++] = first;
            if (second != null) mutableArray[i++] = second;
            if (third != null) mutableArray[i++] = third;
            if (fourth != null) mutableArray[i++] = fourth;
            if (fifth != null) mutableArray[i++] = fifth;

            if (!(i == size))
                throw new IllegalStateException("Check failed.".toString());

            return mutableArray;
        }
        else {
            SlotSet<T> set = (arraySet != null) ? arraySet : listSet;
            return set.toArray();
        }
    }

    @SuppressWarnings("unchecked")
    public final boolean remove(final T item) {
        Intrinsics.checkParameterIsNotNull(item, "item");

        if (useSlots) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            // Matches by the identity of the referent each slot yields and clears only the first
            // matching slot. A slot whose referent is gone yields null, so it never matches the
            // non-null item.
            if ((first != null ? first.get() : null) == item) first = null;
            else if ((second != null ? second.get() : null) == item) second = null;
            else if ((third != null ? third.get() : null) == item) third = null;
            else if ((fourth != null ? fourth.get() : null) == item) fourth = null;
            else if ((fifth != null ? fifth.get() : null) == item) fifth = null;
            else return false;

            return true;
        }
        else {
            return ((arraySet != null) ? arraySet : listSet).remove(item);
        }
    }

    public final boolean remove(final ListenerReference<? extends T> item) {
        Intrinsics.checkParameterIsNotNull(item, "item");

        if (useSlots) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            // Here the reference object itself is compared by identity, not its referent.
            if (first == item) first = null;
            else if (second == item) second = null;
            else if (third == item) third = null;
            else if (fourth == item) fourth = null;
            else if (fifth == item) fifth = null;
            else return false;

            return true;
        }
        else {
            return ((arraySet != null) ? arraySet : listSet).remove(item);
        }
    }

    public final boolean isEmpty() {
        if (useSlots) {
            return (
                first == null &&
                second == null &&
                third == null &&
                fourth == null &&
                fifth == null
            );
        }
        else {
            return ((arraySet != null) ? arraySet : listSet).isEmpty();
        }
    }
}
