/*
 * Keeps items in an ArrayList sorted by hashCode, where identity, not equals, decides membership.
 * indexOf binary-searches the hash order, then scans the run of equal hashes for the very same
 * object. add and remove both rely on its result, where a negative value -(p+1) marks the
 * insertion point p.
 */
package app.cache.slots;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SortedIdentityList<T> implements RemovableStore<T>, Comparator<Object> {
    public final ArrayList<T> items = new ArrayList<T>(60);

    /**
     * Returns the index of the identical item, or -(p+1) where p keeps hash order. Example with
     * hashes [3, 9] and a new item of hash 5: mid 0 gives 3<5 so left=1, and mid 1 gives 9>5 so
     * right=0. The loop then ends and returns -2, so add inserts at 1.
     */
    public final int indexOf(Object item) {
        List<T> list = this.items;
        int comp = list.size();
        Intrinsics.checkNotNullParameter(list, "$this$binarySearch");
        Intrinsics.checkNotNullParameter(this, "comparator");
        int size = list.size();
        if (0 > comp) {
            throw new IllegalArgumentException("fromIndex (0) is greater than toIndex ("
                + comp + ").");
        }
        else if (comp > size) {
            throw new IndexOutOfBoundsException(
                "toIndex (" + comp + ") is greater than size (" + size + ")."
            );
        }
        else {
            int curr;
            int left = 0;
            int right = comp - 1;

            while (true) {
                if (left > right) {
                    curr = left + 1;
                    curr = -curr;
                    break;
                }

                curr =left + right >>> 1;
                T midItem = list.get(curr);
                comp = this.compare((Object) midItem, item);

                if (comp < 0) {
                    left = curr + 1;
                }
                else if (comp <= 0) {
                    break;
                }
                else {
                    right = curr - 1;
                }
            }

            if (curr >= 0) {
                // Items with equal hash codes may sit on either side; look for the identical one
                int hash = item.hashCode();
                comp = curr;

                while (comp >= 0 && this.items.get(comp).hashCode() == hash) {
                    if (this.items.get(comp) == item) return comp;
                    comp--;
                }

                comp = curr + 1;

                while (comp < this.items.size() && this.items.get(comp).hashCode() == hash) {
                    if (this.items.get(comp) == item) return comp;
                    comp++;
                }

                // No identical object was found in the equal-hash run, so the hit position is
                // reported as an insertion point. With hashes [3, 5, 5, 9] and a different item of
                // hash 5, the hit at 1 becomes -2 and add inserts the item at 1, inside the run.
                curr = -curr - 1;
            }

            return curr;
        }
    }

    @Override
    public final Object[] toArray() {
        Object[] array = items.toArray();
        Intrinsics.checkExpressionValueIsNotNull(array, "data.toArray()");

        return array;
    }

    @Override
    public final boolean isEmpty() {
        return items.isEmpty();
    }

    public final boolean add(T item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        final int index = indexOf(item);
        // An identical item already present is left alone, yet the call still reports true.
        if (index < 0) items.add(~index, item);
        return true;
    }

    @Override
    public final boolean remove(T item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        int idx = indexOf(item);

        if (idx >= 0) {
            items.remove(idx);
            return true;
        }
        else return false;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Intrinsics.checkParameterIsNotNull(o1, "o1");
        Intrinsics.checkParameterIsNotNull(o2, "o2");
        // Orders purely by hashCode; Intrinsics.compare yields -1, 0 or 1.
        return Intrinsics.compare(o1.hashCode(), o2.hashCode());
    }
}
