/*
 * Compares two elements by the values the snapshot holds for them, and those values must be
 * Comparable. compareValues ranks null below any non-null value, so with the swapped arguments,
 * null snapshot values sort last.
 */
package data.result.transform;

import iterable.snapshot.IterableSnapshot;
import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;

public final class SnapshotComparator<T> implements Comparator<T> {
    public final IterableSnapshot snapshot;
    
    public SnapshotComparator(IterableSnapshot snapshot) {
        this.snapshot = snapshot;
    }
    
    // Orders elements by their snapshot values, largest first
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues((Comparable) this.snapshot.getSnapshot(b), (Comparable) this.snapshot.getSnapshot(a));
    }
}
