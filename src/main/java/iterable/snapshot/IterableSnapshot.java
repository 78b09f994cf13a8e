/*
 * Pairs an iterable with a map from its elements to snapshot values. Lookups reject items the map
 * does not hold, and equality and hashing cover both parts.
 */
package iterable.snapshot;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class IterableSnapshot<T, C extends Iterable<? extends T>, F> {
    public final C originalIterable;
    public final Map<T, F> snapshots;

    public IterableSnapshot(C originalIterable, Map<T, ? extends F> snapshots) {
        this.originalIterable = originalIterable;
        this.snapshots = (Map<T, F>) snapshots;
    }

    public final F getSnapshot(T item) {
        F snapshot = snapshots.get(item);
        // containsKey is checked only when get returns null, so an item mapped to null yields null
        // while an absent item throws IllegalArgumentException.
        if (snapshot == null && !snapshots.containsKey(item)) {
            throw new IllegalArgumentException("Invalid item");
        }
        return snapshot;
    }

    /** Same as getSnapshot. */
    public final F get(T item) {
        return getSnapshot(item);
    }

    /** Same as getSnapshot. */
    public final F invoke(T item) {
        return getSnapshot(item);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IterableSnapshot) {
                IterableSnapshot snapshot = (IterableSnapshot) other;
                if (Intrinsics.areEqual(originalIterable, snapshot.originalIterable)
                        && Intrinsics.areEqual(snapshots, snapshot.snapshots)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        C originalIterable = this.originalIterable;
        // The two hashes are combined as 31 * hash(iterable) + hash(snapshots), with null counted
        // as 0, so both null give 0. This agrees with equals, which compares the same two fields.
        int result = (originalIterable != null ? originalIterable.hashCode() : 0) * 31;
        Map<T, F> snapshots = this.snapshots;
        return result + (snapshots != null ? snapshots.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "IterableSnapshot(originalIterable=" + originalIterable + ", snapshots=" + snapshots + ")";
    }
}
