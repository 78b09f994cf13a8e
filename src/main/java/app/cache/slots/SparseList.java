/*
 * Holds up to 70 distinct items in an ArrayList where removal leaves null holes instead of
 * shifting later items, so positions stay stable. add fills a hole before growing the list, remove
 * trims any nulls left at the tail, and toArray hands out only the non-null items. Identity
 * comparison decides whether an item is already present.
 */
package app.cache.slots;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class SparseList<T> implements RemovableStore<T> {
    public final ArrayList<T> items = new ArrayList<T>(10);

    @Override
    public final Object[] toArray() {
        ArrayList<T> list = this.items;
        int count = 0;
        Iterator<T> iterator;
        int nonNullCount;

        if (list instanceof Collection && list.isEmpty()) {
            count = 0;
        }
        else {
            nonNullCount = 0;
            iterator = list.iterator();

            while (iterator.hasNext()) {
                if (iterator.next() != null) {
                    ++nonNullCount;
                    if (nonNullCount < 0) {
                        kotlin.collections.CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }

            count = nonNullCount;
        }

        // Works in two passes: count the non-null entries to size the result exactly, then copy
        // them in list order. For example, [a, null, b] gives [a, b].
        nonNullCount = count;
        Object[] result = new Object[count];
        int size = this.items.size();
        count = 0;

        for (int i = 0; i < size; ++i) {
            if (this.items.get(i) != null) {
                result[count] = this.items.get(i);
                ++count;
            }
        }

        if (!(count == nonNullCount)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        else {
            return (Object[])result;
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    public final boolean add(T item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // idx ends at the last hole seen, since each null overwrites it. An item already held
        // returns true with no change.
        int idx = -1;
        final int size = this.items.size();

        for (int i = 0; i < size; ++i) {
            T it = this.items.get(i);
            if (it == item) {
                return true;
            }

            if (it == null) {
                idx = i;
            }
        }

        ArrayList<T> list = this.items;
        if (idx >= 0) {
            list.set(idx, item);
        }
        else {
            // Only reached when there is no hole: a full list of 70 refuses the item with false.
            if (list.size() >= 70) {
                return false;
            }

            this.items.add(item);
        }

        return true;
    }

    @Override
    public final boolean remove(T item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        int size = this.items.size();

        for (int i = 0; i < size; ++i) {
            if (this.items.get(i) == item) {
                this.items.set(i, null);

                // Trimming only after removing the final entry keeps the last element non-null
                // whenever the list is non-empty, which lets isEmpty trust items.isEmpty(). For
                // [a, null, b], removing b leaves [a].
                if (i == this.items.size() - 1) {
                    // Drop the empty slots left at the end
                    while (!this.items.isEmpty() && kotlin.collections.CollectionsKt.last(this.items) == null) {
                        ArrayList list = this.items;
                        list.remove(list.size() - 1);
                    }
                }

                return true;
            }
        }

        return false;
    }
}
