/*
 * Implements Set over a list taken from a shared pool, keeping elements unique by a contains check
 * before each add, so insertion order is kept and getAt gives index access. While locked is true,
 * every Set method and getAt, reads included, throws IllegalStateException. Membership checks are
 * linear scans of the list.
 */
package app.set;

import app.ui.util.ListPools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public class LockableSet<E> implements Set<E> {

    /**
     * Direct use of this list skips both the lock check and the uniqueness check.
     */
    public final ArrayList items;
    public boolean locked;

    public LockableSet() {
        this.items = ListPools.arrayListPool.acquire();
        this.locked = false;
    }

    @Override
    public boolean add(Object element) {
        checkUnlocked();
        // A duplicate by equals returns false and leaves the list unchanged.
        if (!items.contains(element)) {
            return items.add(element);
        }
        return false;
    }

    @Override
    public boolean addAll(Collection collection) {
        checkUnlocked();
        boolean changed = false;
        // Each element goes through add, so duplicates inside the collection are dropped too and
        // the result is true if any element was new.
        for (Object element : collection)
            changed |= add(element);
        return changed;
    }

    public final void checkUnlocked() {
        if (locked) {
            throw new IllegalStateException();
        }
    }

    @Override
    public void clear() {
        checkUnlocked();
        items.clear();
    }

    @Override
    public boolean contains(Object element) {
        checkUnlocked();
        return items.contains(element);
    }

    @Override
    public boolean containsAll(Collection collection) {
        checkUnlocked();
        return items.containsAll(collection);
    }

    @SuppressWarnings("unchecked")
    public E getAt(int index) {
        checkUnlocked();
        return (E) items.get(index);
    }

    @Override
    public boolean isEmpty() {
        checkUnlocked();
        return items.isEmpty();
    }

    @Override
    public Iterator iterator() {
        checkUnlocked();
        // This is the list's own iterator, so one obtained earlier keeps working, and can remove,
        // after the set is locked.
        return items.iterator();
    }

    @Override
    public boolean remove(Object element) {
        checkUnlocked();
        return items.remove(element);
    }

    @Override
    public boolean removeAll(Collection collection) {
        checkUnlocked();
        return items.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection collection) {
        checkUnlocked();
        return items.retainAll(collection);
    }

    @Override
    public int size() {
        checkUnlocked();
        return items.size();
    }

    @Override
    public Object[] toArray() {
        checkUnlocked();
        return items.toArray();
    }

    @Override
    public Object[] toArray(Object[] array) {
        checkUnlocked();
        return items.toArray(array);
    }

}
