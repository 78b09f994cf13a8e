/*
 * Array copy, emptiness test and single-item removal shared by SortedIdentityList and SparseList.
 */
package app.cache.slots;

public interface RemovableStore<T> {
    abstract Object[] toArray();
    abstract boolean isEmpty();
    abstract boolean remove(final T item);
}
